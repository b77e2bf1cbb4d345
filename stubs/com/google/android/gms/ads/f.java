// Stand-in for the Play-services ad request builder, by its shrunk name: a() builds.
package com.google.android.gms.ads;

public class f {
    public d a() {
        return new d();
    }
}
