package com.sellanex.light.activity;

import android.util.Log;

/**
 * Runs after an ad show finishes and ignores showResult. It toggles the torch in the mode given by
 * sosStep.
 */
class ModeAdShowListener implements AdManager.AdShowListener {
    final MainActivity mainActivity;

    ModeAdShowListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void showFinish(int showResult) {
        // sosStep 0 is SOS, 1 is steady, and 2 strobes at whatever maxBrightness already holds.
        // Steps 3–11 set the period (sosStep − 1) × 100 ms, so 3 gives 200 and 11 gives 1000. Any
        // other value does nothing.
        switch (mainActivity.sosStep) {
            case 0:
                // When turning on, blinkCount is set before the post so the first sosTask run
                // already sees the mode.
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.blinkCount = 1;
                    // post without a delay makes the pattern begin at once.
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    // blinkCount 0 is the value at which FlashPatternRunnable stops reposting, so
                    // a pending run ends the loop.
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    // torchOn is cleared last, so the next show goes back to the on branch.
                    mainActivity.torchOn = false;
                }
                break;
            case 1:
                if (!mainActivity.torchOn) {
                    // Steady mode posts no task. The light comes from applyMaxBrightness alone.
                    mainActivity.blinkCount = 0;
                    mainActivity.torchOn = true;
                    mainActivity.showTorchOn();
                    Log.i("torchlog", "aaaaaaa");
                    mainActivity.applyMaxBrightness();
                } else {
                    // Steady mode has no loop to stop, so blinkCount is left as it is.
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 2:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // Strobe reuses the current maxBrightness, whatever the wheel last set.
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.showTorchOff();
                    // Here blinkCount is cleared after showTorchOff. Either order ends the loop
                    // before its next repost.
                    mainActivity.blinkCount = 0;
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 3:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // The period is fixed before the first post, so the first toggle already waits
                    // 200 ms.
                    mainActivity.maxBrightness = 200;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 4:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // 300 ms, one step of 100 above sosStep 3.
                    mainActivity.maxBrightness = 300;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 5:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.maxBrightness = 400;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 6:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.maxBrightness = 500;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 7:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.maxBrightness = 600;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 8:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.maxBrightness = 700;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 9:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // 800 ms, following (9 − 1) × 100.
                    mainActivity.maxBrightness = 800;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 10:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.maxBrightness = 900;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 11:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // 1000 ms, the longest period in this switch.
                    mainActivity.maxBrightness = 1000;
                    mainActivity.blinkCount = 2;
                    mainActivity.handler.post(mainActivity.sosTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkCount = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
        }
    }
}
