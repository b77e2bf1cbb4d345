// Stand-in for a Play-services internal, by its shrunk name: the posted work of ll.a, which makes
// the engine.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

final class lm implements Runnable {
    private final ll owner;
    private final Context context;
    private final VersionInfoParcel versionInfo;
    private final lo future;
    private final dj dependency;

    lm(ll owner, Context context, VersionInfoParcel versionInfo, lo future, dj dependency, String name) {
        this.owner = owner;
        this.context = context;
        this.versionInfo = versionInfo;
        this.future = future;
        this.dependency = dependency;
    }

    @Override
    public void run() {
        ll.access$000(owner, context, versionInfo, future, dependency);
    }
}
