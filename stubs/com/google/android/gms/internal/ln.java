// Stand-in for a Play-services internal, by its shrunk name: completes the future with its engine
// once the engine is ready.
package com.google.android.gms.internal;

final class ln implements Runnable {
    private final lo future;

    ln(ll owner, lo future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.complete(future.a);
    }
}
