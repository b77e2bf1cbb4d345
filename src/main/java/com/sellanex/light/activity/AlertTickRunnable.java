package com.sellanex.light.activity;

class AlertTickRunnable implements Runnable {
    final AlertActivity alertActivity;

    AlertTickRunnable(AlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void run() {
        // Only forwards message 0, so the work happens on blinkHandler's thread.
        alertActivity.blinkHandler.sendEmptyMessage(0);
    }
}
