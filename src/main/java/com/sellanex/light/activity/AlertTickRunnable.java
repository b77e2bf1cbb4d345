package com.sellanex.light.activity;

class AlertTickRunnable implements Runnable {
    final AlertActivity alertActivity;

    AlertTickRunnable(AlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void run() {
        // Only forwards message 0, so the work happens on timeoutHandler's thread.
        alertActivity.timeoutHandler.sendEmptyMessage(0);
    }
}
