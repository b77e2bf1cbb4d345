package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.aav;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    /**
     * Static, so this lock and set are shared by every ImageManager instance.
     */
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
}
