// Stand-in for a Play-services internal, by its shrunk name: a dependency handed to the engine.
package com.google.android.gms.internal;

public class dj {
}
