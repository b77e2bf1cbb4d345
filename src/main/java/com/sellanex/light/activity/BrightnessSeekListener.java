/*
 * Maps the seek bar position to blinkDelay for ScreenLightActivity's colour blink in bands of ten,
 * from 2000 ms at the low end down to 500 ms above 90. At 0, or at any value outside 1–100, the
 * blink stops. ScreenLightBlinkHandler reads the delay on each toggle.
 */
package com.sellanex.light.activity;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ScreenLightActivity screenLightActivity;

    BrightnessSeekListener(ScreenLightActivity activity) {
        screenLightActivity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only this band posts tickRunnable, so the blink starts here and the higher bands only
        // change the delay of a running loop. For example, 45 gives 1200 ms per toggle.
        if (progress > 0 && progress <=10) {
            screenLightActivity.blinkDelay = 2000;
            screenLightActivity.uiHandler.post(screenLightActivity.tickRunnable);
        } else if (10 < progress && progress <= 20) {
            screenLightActivity.blinkDelay = 1800;
        } else if (20 < progress && progress <= 30) {
            screenLightActivity.blinkDelay = 1500;
        } else if (30 < progress && progress <= 40) {
            screenLightActivity.blinkDelay = 1300;
        } else if (40 < progress && progress <= 50) {
            screenLightActivity.blinkDelay = 1200;
        } else if (50 < progress && progress <= 60) {
            screenLightActivity.blinkDelay = 1100;
        } else if (60 < progress && progress <= 70) {
            screenLightActivity.blinkDelay = 1000;
        } else if (70 < progress && progress <=80) {
            screenLightActivity.blinkDelay = 900;
        } else if (80 < progress && progress <= 90) {
            screenLightActivity.blinkDelay = 800;
        } else if (90<progress&&progress<=100) {
            screenLightActivity.blinkDelay = 500;
        }else {
            // Reached for 0, and for any value above 100. It drops the pending tick so the loop
            // stops.
            screenLightActivity.uiHandler.removeCallbacks(screenLightActivity.tickRunnable);
        }
    }
}
