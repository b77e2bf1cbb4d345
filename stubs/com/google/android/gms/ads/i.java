// Stand-in for the Play-services interstitial, by its shrunk name: a load always succeeds, and a
// shown ad reports closed (c()) at once.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private AdListener listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Reports loaded at once on the caller's thread, unlike the library interstitial, whose load
     * completes asynchronously.
     */
    public void a(d request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
