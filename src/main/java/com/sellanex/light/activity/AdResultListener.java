/*
 * Turns an HViewListener result code into AdManager calls. Code 10001 counts a show and calls
 * interstitialAd.b() when adReady is set. Code 10000 counts a click, resets showCount and reports
 * success. Any other code, or 10001 without adReady, calls onShowFailed.
 */
package com.sellanex.light.activity;

import com.mobcells.HViewListener;

class AdResultListener implements HViewListener {
    final AdManager adManager;

    AdResultListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onFinish(int resultCode) {
        if (resultCode == 10001) {
            if (adManager.adReady) {
                AdManager.showCount++;
                adManager.interstitialAd.b();
            } else {
                adManager.onShowFailed();
            }
        } else if (resultCode == 10000) {
            AdManager.clickCount++;
            AdManager.showCount = 0;
            adManager.onShowSuccess();
        } else {
            adManager.onShowFailed();
        }
    }
}
