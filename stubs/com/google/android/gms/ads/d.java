// Stand-in for the Play-services ad request, by its shrunk name.
package com.google.android.gms.ads;

public class d {
}
