/*
 * One blink tick: sends message 0 to blinkHandler, which toggles the colour and schedules this
 * runnable again.
 */
package com.sellanex.light.activity;

class ScreenLightTickRunnable implements Runnable {
    final ScreenLightActivity screenLightActivity;

    ScreenLightTickRunnable(ScreenLightActivity activity) {
        screenLightActivity = activity;
    }

    @Override
    public void run() {
        screenLightActivity.blinkHandler.sendEmptyMessage( 0 );
    }
}
