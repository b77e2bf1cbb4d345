/*
 * Waits 10 ms, sets torch mode through mainActivity.cameraParams on MyApplication.camera, then
 * starts its preview.
 */
package com.sellanex.light.activity;

import com.sellanex.light.application.MyApplication;

class TorchOnRunnable implements Runnable {
    final MainActivity mainActivity;

    TorchOnRunnable(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10L);
            mainActivity.cameraParams.setFlashMode("torch");
            MyApplication.camera.setParameters(mainActivity.cameraParams);
            MyApplication.camera.startPreview();
            // flashOn becomes true only if every earlier step succeeds; an exception leaves it
            // unchanged.
            mainActivity.flashOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
