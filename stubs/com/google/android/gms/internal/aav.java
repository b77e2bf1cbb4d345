// Stand-in for a Play-services internal, by its shrunk name: ImageManager's second cache.
package com.google.android.gms.internal;

public class aav {
}
