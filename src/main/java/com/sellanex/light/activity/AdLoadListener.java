/*
 * Ad callbacks for AdManager: c() calls adManager.loadAd and then onShowSuccess, a failed load
 * sets adManager.interstitialAd to null, and a(), b() and d() do nothing.
 */
package com.sellanex.light.activity;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AdManager adManager;

    AdLoadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        adManager.loadAd();
        adManager.onShowSuccess();
    }

    @Override
    public void d() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adManager.interstitialAd = null;
    }
}
