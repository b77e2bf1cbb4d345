// Stand-in for a Play-services internal, by its shrunk name: the engine, ready as soon as it is made.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class lp implements zzfg {
    public lp(Context context, VersionInfoParcel versionInfo, dj dependency) {
    }

    @Override
    public void zza(Runnable onReady) {
        onReady.run();
    }
}
