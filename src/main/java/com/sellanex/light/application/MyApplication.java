/*
 * The only state is the static camera field, so every screen sees the same object; tests set it to
 * null before each case.
 */
package com.sellanex.light.application;

import android.app.Application;
import android.hardware.Camera;

/**
 * Holds the one camera that MainActivity and LightActivity share; null while nobody has it open.
 */
public class MyApplication extends Application {
    public static Camera camera;
}
