/*
 * When run, calls onBackPressed, so LightActivity behaves as if Back were pressed.
 */
package com.sellanex.light.activity;

class LightBackRunnable implements Runnable {
    final LightActivity lightActivity;

    LightBackRunnable(LightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void run() {
        lightActivity.onBackPressed();
    }
}
