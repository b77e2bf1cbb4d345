package com.sellanex.light.activity;

import android.os.Handler;
import android.os.Message;

import com.sellanex.light.R;

/**
 * Each message swaps the two button images, using autoAdjust as the toggle, then posts hideTask
 * after delay milliseconds.
 */
class AlertBlinkHandler extends Handler {
    final AlertActivity alertActivity;

    AlertBlinkHandler(AlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When true, the up button shows the bar-top image and the down button shows red. The flag
        // flips every time, so the images alternate.
        if (alertActivity.autoAdjust) {
            alertActivity.brightnessUpButton.setImageResource(R.drawable.alertlight_icon_bartop_ad);
            alertActivity.brightnessDownButton.setImageResource(R.drawable.color_red);
            alertActivity.autoAdjust = false;
        } else {
            alertActivity.brightnessUpButton.setImageResource(R.drawable.color_red);
            alertActivity.brightnessDownButton.setImageResource(R.drawable.alertlight_icon_bartop_ad);
            alertActivity.autoAdjust = true;
        }
        alertActivity.handler.postDelayed(alertActivity.hideTask, alertActivity.delay);
    }
}
