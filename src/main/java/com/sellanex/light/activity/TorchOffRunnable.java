/*
 * Waits 10 ms, sets the flash mode to off on the shared MyApplication.camera, stops its preview
 * and clears flashOn.
 */
package com.sellanex.light.activity;

import com.sellanex.light.application.MyApplication;

class TorchOffRunnable implements Runnable {
    final MainActivity mainActivity;

    TorchOffRunnable(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep( 10 );
            mainActivity.cameraParams.setFlashMode( "off" );
            MyApplication.camera.setParameters( mainActivity.cameraParams );
            MyApplication.camera.setPreviewCallback( null );
            MyApplication.camera.stopPreview();
            mainActivity.flashOn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
