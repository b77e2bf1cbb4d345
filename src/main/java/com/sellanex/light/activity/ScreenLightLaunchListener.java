/*
 * Once an ad show finishes, whatever showResult is, removes MainActivity's pending patternTask so
 * the flash pattern stops reposting, then opens ScreenLightActivity.
 */
package com.sellanex.light.activity;

import android.content.Intent;

class ScreenLightLaunchListener implements AdManager.AdShowListener {
    final MainActivity mainActivity;

    ScreenLightLaunchListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void showFinish(int showResult) {
        mainActivity.handler.removeCallbacks(mainActivity.patternTask);
        Intent intent = new Intent(mainActivity, ScreenLightActivity.class);
        mainActivity.startActivity(intent);
    }
}
