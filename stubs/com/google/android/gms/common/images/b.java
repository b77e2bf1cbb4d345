// Stand-in for a Play-services internal, by its shrunk name: decodes the image that a received
// descriptor holds.
package com.google.android.gms.common.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

final class b implements Runnable {
    private final ParcelFileDescriptor descriptor;
    Bitmap bitmap;

    b(ImageManager imageManager, Uri uri, ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public void run() {
        if (descriptor != null) {
            bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
        }
    }
}
