// Stand-in for the mobcells online settings, by their shrunk names: no setting is online, so each
// key answers its default; a() and b() are the interstitial show limits before and after a click.
package com.mobcells;

import android.content.Context;

public class d {
    public static String a(Context context, String key, String defaultValue) {
        return defaultValue;
    }

    public static int a() {
        return 3;
    }

    public static int b() {
        return 5;
    }
}
