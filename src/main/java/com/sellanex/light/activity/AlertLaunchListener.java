/*
 * Once an ad show finishes, whatever showResult is, removes MainActivity's pending patternTask so
 * the flash pattern stops, then opens AlertActivity.
 */
package com.sellanex.light.activity;

import android.content.Intent;

class AlertLaunchListener implements AdManager.AdShowListener {
    final MainActivity mainActivity;

    AlertLaunchListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void showFinish(int showResult) {
        mainActivity.handler.removeCallbacks(mainActivity.patternTask);
        Intent intent = new Intent(mainActivity, AlertActivity.class);
        mainActivity.startActivity(intent);
    }
}
