package com.sellanex.light.activity;

import com.sellanex.light.view.WheelView;

/**
 * Wheel index n sets modeStep n − 1, so 1 gives 0 and 12 gives 11. Indices 0 and 13 are the ends
 * and jump to 12 and 1.
 */
class WheelSelectionListener implements WheelView.OnWheelItemSelectedListener {
    final MainActivity mainActivity;

    WheelSelectionListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onWheelItemSelected(int selectedItem) {
        // With the torch off, only modeStep is recorded, and ModeAdShowListener applies it when the
        // torch is next switched on.
        switch (selectedItem) {
            case 1:
                mainActivity.modeStep = 0;
                if (mainActivity.torchOn) {
                    // Removing first keeps just one patternTask chain. Without it two chains would
                    // interleave and double the toggle rate.
                    mainActivity.handler.removeCallbacks(mainActivity.patternTask);
                    mainActivity.blinkMode = 1;
                    // The 500 ms delay leaves a gap before the new pattern's first step.
                    mainActivity.handler.postDelayed(mainActivity.patternTask, 500L);
                }
                return;
            case 2:
                mainActivity.modeStep = 1;
                if (mainActivity.torchOn) {
                    // blinkMode 0 makes a running pattern stop at its next run. The light is
                    // switched on only if it is not already lit.
                    mainActivity.blinkMode = 0;
                    if (!mainActivity.flashOn) {
                        mainActivity.applyMaxBrightness();
                    }
                }
                return;
            case 3:
                mainActivity.modeStep = 2;
                if (mainActivity.torchOn) {
                    // Sets the period before restarting, so the first toggle already uses 300 ms.
                    mainActivity.strobePeriod = 300;
                    mainActivity.handler.removeCallbacks(mainActivity.patternTask);
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.postDelayed(mainActivity.patternTask, 500L);
                }
                return;
            case 4:
                mainActivity.modeStep = 3;
                if (mainActivity.torchOn) {
                    // Indices 4–11 only change strobePeriod and neither start nor stop patternTask.
                    // The new period therefore takes effect only while blinkMode is 2.
                    mainActivity.strobePeriod = 400;
                }
                return;
            case 5:
                mainActivity.modeStep = 4;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 500;
                }
                return;
            case 6:
                mainActivity.modeStep = 5;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 600;
                }
                return;
            case 7:
                mainActivity.modeStep = 6;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 700;
                }
                return;
            case 8:
                mainActivity.modeStep = 7;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 800;
                }
                return;
            case 9:
                mainActivity.modeStep = 8;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 900;
                }
                return;
            case 10:
                mainActivity.modeStep = 9;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 1000;
                }
                return;
            case 11:
                mainActivity.modeStep = 10;
                if (mainActivity.torchOn) {
                    mainActivity.strobePeriod = 1100;
                }
                return;
            case 12:
                mainActivity.modeStep = 11;
                if (mainActivity.torchOn) {
                    // Restarts the strobe like index 3. strobePeriod is set after the post, but
                    // the 500 ms delay means the first toggle still sees 1200.
                    mainActivity.handler.removeCallbacks(mainActivity.patternTask);
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.postDelayed(mainActivity.patternTask, 500L);
                    mainActivity.strobePeriod = 1200;
                }
                return;
            case 0:
                // Index 0 and 13 act as wrap-around ends. They move the wheel instead of changing
                // the mode.
                mainActivity.wheel.selectIndex(12);
                return;
            case 13:
                mainActivity.wheel.selectIndex(1);
                return;
            default:
                return;
        }
    }
}
