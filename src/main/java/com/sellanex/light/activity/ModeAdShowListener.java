/*
 * For modeStep 0 to 11, each call flips MainActivity.torchOn, so successive ad-show completions
 * alternate between switching a mode on and switching it off. Switching on calls showTorchOn.
 * Except in steady mode, it also sets blinkMode and posts patternTask at once on
 * mainActivity.handler, where FlashPatternRunnable then toggles the flash by itself. Switching off
 * calls showTorchOff and applyCurrentBrightness, and in the blinking modes it also sets blinkMode
 * to 0. The state it uses (modeStep, torchOn, blinkMode, strobePeriod, handler and patternTask) is
 * shared with WheelSelectionListener and FlashPatternRunnable.
 */
package com.sellanex.light.activity;

import android.util.Log;

/**
 * Runs after an ad show finishes and ignores showResult. It toggles the torch in the mode given by
 * modeStep.
 */
class ModeAdShowListener implements AdManager.AdShowListener {
    /**
     * Fixed at construction; every field this listener reads or writes belongs to this activity.
     */
    final MainActivity mainActivity;

    ModeAdShowListener(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * WheelSelectionListener writes modeStep, and the value in place when the ad show finishes is
     * the one applied.
     */
    @Override
    public void showFinish(int showResult) {
        // modeStep 0 is SOS, 1 is steady, and 2 strobes at whatever strobePeriod already holds.
        // Steps 3–11 set the period (modeStep − 1) × 100 ms, so 3 gives 200 and 11 gives 1000. Any
        // other value does nothing.
        switch (mainActivity.modeStep) {
            // This branch does not reset sosLastStep, so FlashPatternRunnable continues the
            // 18-entry sosPattern cycle from wherever it last stopped.
            case 0:
                // When turning on, blinkMode is set before the post so the first patternTask run
                // already sees the mode.
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.blinkMode = 1;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    // blinkMode 0 is the value at which FlashPatternRunnable stops reposting, so
                    // a pending run ends the loop.
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    // torchOn is cleared only after the views and brightness are reset, so it
                    // flips last in this branch.
                    mainActivity.torchOn = false;
                }
                break;
            // Steady light posts no patternTask. Setting blinkMode to 0 makes any still-pending
            // run of an earlier pattern return without reposting.
            case 1:
                if (!mainActivity.torchOn) {
                    mainActivity.blinkMode = 0;
                    // Unlike the other cases, torchOn is set before showTorchOn and
                    // applyMaxBrightness run.
                    mainActivity.torchOn = true;
                    mainActivity.showTorchOn();
                    // Logs at info level under tag torchlog each time steady mode is switched on.
                    Log.i("torchlog", "aaaaaaa");
                    // Steady mode relies on applyMaxBrightness, whereas the blinking modes rely on
                    // patternTask.
                    mainActivity.applyMaxBrightness();
                } else {
                    // Steady mode has no loop to stop, so blinkMode is left as it is.
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            // strobeLit is not reset here. If an earlier strobe left it true, the first run turns
            // the flash off and the cycle starts dark.
            case 2:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // Strobe reuses the current strobePeriod, whatever the wheel last set.
                    mainActivity.blinkMode = 2;
                    // Posted with no delay, so the first toggle comes on the handler's next pass
                    // rather than after strobePeriod.
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.showTorchOff();
                    // Here blinkMode is cleared after showTorchOff. Either order ends the loop
                    // before its next repost.
                    mainActivity.blinkMode = 0;
                    // Uses the same off sequence as case 0 and cases 3 to 11: blinkMode cleared,
                    // showTorchOff, applyCurrentBrightness, then torchOn set to false.
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            // Cases 3 to 11 follow case 2, except that each first overwrites strobePeriod and so
            // replaces any period the wheel set.
            case 3:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // Set before the immediate post, so the first repost already waits 200 ms: 200
                    // ms on, 200 ms off, a 400 ms blink.
                    mainActivity.strobePeriod = 200;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    // Off branches leave strobePeriod as it is, so a later switch-on in case 2
                    // reuses this 200.
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 4:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // 300 ms, one step of 100 above modeStep 3.
                    mainActivity.strobePeriod = 300;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 5:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // modeStep 5 gives 400 ms each way, an 800 ms cycle.
                    mainActivity.strobePeriod = 400;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 6:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.strobePeriod = 500;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 7:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.strobePeriod = 600;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 8:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.strobePeriod = 700;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 9:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.strobePeriod = 800;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            case 10:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    mainActivity.strobePeriod = 900;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
            // modeStep 11 is the highest value handled. WheelSelectionListener's index 12 sets it.
            case 11:
                if (!mainActivity.torchOn) {
                    mainActivity.showTorchOn();
                    // The slowest fixed strobe, with a 2000 ms cycle.
                    mainActivity.strobePeriod = 1000;
                    mainActivity.blinkMode = 2;
                    mainActivity.handler.post(mainActivity.patternTask);
                    mainActivity.torchOn = true;
                } else {
                    mainActivity.blinkMode = 0;
                    mainActivity.showTorchOff();
                    mainActivity.applyCurrentBrightness();
                    mainActivity.torchOn = false;
                }
                break;
        }
    }
}
