/*
 * Holds a manager's context, handler, executor, two caches and three maps, plus a receiver that
 * pulls a file descriptor from a delivered bundle and passes it with its URI to a task on the
 * manager's executor.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.internal.aav;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object lock = new Object();
    static HashSet set = new HashSet<>();
    Context context;
    Handler handler;
    ExecutorService executorService;
    a imageCache;
    aav internalCache;
    Map primaryMap;
    Map secondaryMap;
    Map tertiaryMap;

    @KeepName
    static final class ImageReceiver extends ResultReceiver {
        ImageManager imageManager;
        private Uri uri;
        ArrayList items;

        @Override
        public void onReceiveResult(int resultCode, Bundle bundle) {
            // resultCode is not checked, so a missing key yields a null descriptor.
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bundle.getParcelable("com.google.android.gms.extra.fileDescriptor");
            // imageManager must be set before any result arrives.
            imageManager.executorService.execute(new b(imageManager, uri, parcelFileDescriptor));
        }

        protected ImageReceiver() {
            // With no handler, results are delivered on the sending thread.
            super((Handler) null);
        }
    }
}
