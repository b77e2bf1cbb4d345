// Stand-in for the mobcells ad SDK's entry points, by their shrunk names. The gate shows no ad of
// its own: it answers 10001 when told an ad is ready and 10002 when told none is.
package com.mobcells;

import android.app.Activity;

public class p {
    public static void a(Activity activity, String appId) {
    }

    public static void a(Activity activity) {
    }

    public static void a(Activity activity, e banner) {
    }

    public static void a(Activity activity, boolean noAd, HViewListener listener) {
        listener.onFinish(noAd ? 10002 : 10001);
    }
}
