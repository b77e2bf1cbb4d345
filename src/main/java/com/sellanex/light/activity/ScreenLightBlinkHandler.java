/*
 * Performs one step of ScreenLightActivity's colour blink per message. It alternates lightView
 * between the selected colour and black, flipping blinkState, then schedules tickRunnable on
 * uiHandler after blinkDelay ms. tickRunnable sends message 0 back here, so the two form a loop on
 * the main thread until the seek bar or onDestroy removes them.
 */
package com.sellanex.light.activity;

import android.os.Handler;
import android.os.Message;

import com.sellanex.light.R;

class ScreenLightBlinkHandler extends Handler {
    final ScreenLightActivity screenLightActivity;

    ScreenLightBlinkHandler(ScreenLightActivity activity) {
        screenLightActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // blinkState starts false, so the first message shows black and the next restores the
        // colour.
        if (screenLightActivity.blinkState) {
            // Uses the same mapping as ScreenLightActivity.onClick. A selectedColor outside 0–9
            // leaves the background unchanged, though blinkState still flips.
            switch (screenLightActivity.selectedColor) {
                case 0:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_ceng );
                    break;
                case 1:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.color_red );
                    break;
                case 2:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_1 );
                    break;
                case 3:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_2 );
                    break;
                case 4:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_3 );
                    break;
                case 5:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_4 );
                    break;
                case 6:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_7 );
                    break;
                case 7:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_8 );
                    break;
                case 8:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_9 );
                    break;
                case 9:
                    screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_option_10 );
                    break;

            }
            screenLightActivity.blinkState = false;
        } else {
            // Black is the same for every colour, so this half needs no switch.
            screenLightActivity.lightView.setBackgroundResource( R.drawable.screenlight_black );
            screenLightActivity.blinkState = true;
        }
        // blinkDelay is read on every toggle, so a seek bar change takes effect on the next one. For
        // example, 500 gives a full colour-and-black cycle of 1 s. The loop runs until
        // removeCallbacks drops the pending tick.
        screenLightActivity.uiHandler.postDelayed(screenLightActivity.tickRunnable, screenLightActivity.blinkDelay );
    }
}
