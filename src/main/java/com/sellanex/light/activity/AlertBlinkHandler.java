package com.sellanex.light.activity;

import android.os.Handler;
import android.os.Message;

import com.sellanex.light.R;

/**
 * Each message swaps the two lamp images, using blinkState as the toggle, then posts blinkTask
 * after delay milliseconds.
 */
class AlertBlinkHandler extends Handler {
    final AlertActivity alertActivity;

    AlertBlinkHandler(AlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When true, the right lamp shows the bar-top image and the left lamp shows red. The flag
        // flips every time, so the images alternate.
        if (alertActivity.blinkState) {
            alertActivity.rightLamp.setImageResource(R.drawable.alertlight_icon_bartop_ad);
            alertActivity.leftLamp.setImageResource(R.drawable.color_red);
            alertActivity.blinkState = false;
        } else {
            alertActivity.rightLamp.setImageResource(R.drawable.color_red);
            alertActivity.leftLamp.setImageResource(R.drawable.alertlight_icon_bartop_ad);
            alertActivity.blinkState = true;
        }
        alertActivity.handler.postDelayed(alertActivity.blinkTask, alertActivity.delay);
    }
}
