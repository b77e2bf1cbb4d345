// Stand-in for the Play-services banner view: it shows nothing and reports loaded once a load was
// asked for and a listener is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loadRequested;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    /**
     * Nothing is fetched and no ad size or unit ID is checked, unlike AdView, which throws without
     * them.
     */
    public void a(d request) {
        loadRequested = true;
        reportLoaded();
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
        reportLoaded();
    }

    private void reportLoaded() {
        if (loadRequested && listener != null) {
            handler.post(listener::a);
        }
    }
}
