// Stand-in for a Play-services internal, by its shrunk name: an engine that calls back once ready.
package com.google.android.gms.internal;

public interface zzfg {
    void zza(Runnable onReady);
}
