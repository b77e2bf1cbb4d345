// Stand-in for a Play-services internal, by its shrunk name: ImageManager's image cache.
package com.google.android.gms.common.images;

final class a {
}
