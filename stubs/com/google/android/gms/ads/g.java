// Stand-in for the Play-services banner size, by its shrunk name: a is the standard banner.
package com.google.android.gms.ads;

public class g {
    public static final g a = new g();
}
