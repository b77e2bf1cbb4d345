package com.sellanex.light.activity;

import com.sellanex.light.view.WheelView;

/**
 * Wheel index n sets sosStep n − 1, so 1 gives 0 and 12 gives 11. Indices 0 and 13 are the ends
 * and jump to 12 and 1.
 */
class WheelSelectionListener implements WheelView.OnWheelItemSelectedListener {
    final MainActivity mainActivity;

    WheelSelectionListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onWheelItemSelected(int selectedItem) {
        // With the torch off, only sosStep is recorded, and ModeAdShowListener applies it when the
        // torch is next switched on.
        switch (selectedItem) {
            case 1:
                mainActivity.sosStep = 0;
                if (mainActivity.torchOn) {
                    // Removing first keeps just one sosTask chain. Without it two chains would
                    // interleave and double the toggle rate.
                    mainActivity.handler.removeCallbacks(mainActivity.sosTask);
                    mainActivity.blinkCount = 1;
                    // The 500 ms delay leaves a gap before the new pattern's first step.
                    mainActivity.handler.postDelayed(mainActivity.sosTask, 500L);
                }
                return;
            case 2:
                mainActivity.sosStep = 1;
                if (mainActivity.torchOn) {
                    // blinkCount 0 makes a running pattern stop at its next run. The light is
                    // switched on only if it is not already lit.
                    mainActivity.blinkCount = 0;
                    if (!mainActivity.flashOn) {
                        mainActivity.applyMaxBrightness();
                    }
                }
                return;
            case 3:
                mainActivity.sosStep = 2;
                if (mainActivity.torchOn) {
                    // Sets the period before restarting, so the first toggle already uses 300 ms.
                    mainActivity.maxBrightness = 300;
                    mainActivity.handler.removeCallbacks(mainActivity.sosTask);
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.postDelayed(mainActivity.sosTask, 500L);
                }
                return;
            case 4:
                mainActivity.sosStep = 3;
                if (mainActivity.torchOn) {
                    // Indices 4–11 only change maxBrightness and neither start nor stop sosTask.
                    // The new period therefore takes effect only while blinkCount is 2.
                    mainActivity.maxBrightness = 400;
                }
                return;
            case 5:
                mainActivity.sosStep = 4;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 500;
                }
                return;
            case 6:
                mainActivity.sosStep = 5;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 600;
                }
                return;
            case 7:
                mainActivity.sosStep = 6;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 700;
                }
                return;
            case 8:
                mainActivity.sosStep = 7;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 800;
                }
                return;
            case 9:
                mainActivity.sosStep = 8;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 900;
                }
                return;
            case 10:
                mainActivity.sosStep = 9;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 1000;
                }
                return;
            case 11:
                mainActivity.sosStep = 10;
                if (mainActivity.torchOn) {
                    mainActivity.maxBrightness = 1100;
                }
                return;
            case 12:
                mainActivity.sosStep = 11;
                if (mainActivity.torchOn) {
                    // Restarts the strobe like index 3. maxBrightness is set after the post, but
                    // the 500 ms delay means the first toggle still sees 1200.
                    mainActivity.handler.removeCallbacks(mainActivity.sosTask);
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.postDelayed(mainActivity.sosTask, 500L);
                    mainActivity.maxBrightness = 1200;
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
