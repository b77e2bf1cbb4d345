// Stand-in for a Play-services internal, by its shrunk name: a, the main thread's handler.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class uq {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
