/*
 * In a(), adds MainActivity's adView to adContainer unless adContainer already holds a view with
 * id ad_view_main.
 */
package com.sellanex.light.activity;

import com.google.android.gms.ads.AdListener;
import com.sellanex.light.R;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;

    MainAdListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void a() {
        super.a();
        if (mainActivity.adContainer.findViewById(R.id.ad_view_main) == null) {
            mainActivity.adContainer.addView(mainActivity.adView);
        }
    }
}
