package com.sellanex.light.activity;

class FlashPatternRunnable implements Runnable {
    final MainActivity mainActivity;

    FlashPatternRunnable(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        // blinkMode 1 runs the SOS pattern and 2 runs the strobe. Any other value returns without
        // reposting, which ends the loop.
        switch (mainActivity.blinkMode) {
            case 1:
                // The step is incremented before use. Even steps turn the light on, odd steps turn
                // it off, and the delay is sosPattern[step % 18]. For example, step 19 uses index
                // 1, so sosPattern needs at least 18 entries.
                ++mainActivity.sosLastStep;
                if (mainActivity.sosLastStep % 2 == 0) {
                    mainActivity.turnOnFlash();
                } else {
                    mainActivity.turnOffFlash();
                }
                mainActivity.handler.postDelayed(this, mainActivity.sosPattern[mainActivity.sosLastStep % 18]);
                return;
            case 2:
                if (!mainActivity.strobeLit) {
                    mainActivity.turnOnFlash();
                    mainActivity.strobeLit = true;
                } else {
                    mainActivity.turnOffFlash();
                    mainActivity.strobeLit = false;
                }
                // strobePeriod is the strobe half-period. For example, 300 gives 300 ms on
                // and 300 ms off.
                mainActivity.handler.postDelayed(this, mainActivity.strobePeriod);
                return;
            default:
                return;
        }
    }
}
