package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;

import com.google.android.gms.common.annotation.KeepName;

import java.util.ArrayList;

@KeepName
final class ImageManager$ImageReceiver extends ResultReceiver {
    ImageManager imageManager;
    private Uri uri;
    ArrayList items;

    /**
     * The result code is ignored; an absent extra yields a null descriptor, handed on unchecked.
     */
    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bundle.getParcelable("com.google.android.gms.extra.fileDescriptor");
        // Reading runs on the manager's executor, not in this callback.
        imageManager.executorService.execute(new b(imageManager, uri, parcelFileDescriptor));
    }

    protected ImageManager$ImageReceiver() {
        super((Handler) null);
    }
}
