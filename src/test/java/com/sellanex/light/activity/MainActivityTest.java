/*
 * Exercises MainActivity on Robolectric's main looper. Each case clears the shared camera, seeds
 * the system brightness with 128, builds the activity and drains the looper. idle drains posted
 * work, and idleFor moves the clock; other test classes import these along with imageOf,
 * backgroundOf and flag. Flash state is read from the shared camera's parameters. Torch switching
 * on its own thread is polled with awaitFlash, while blink and strobe steps are checked right
 * after clock moves. Two shadows, picked per case with @Config, make the camera unavailable or
 * refuse integer settings writes.
 */
package com.sellanex.light.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sellanex.light.R;
import com.sellanex.light.application.MyApplication;
import com.sellanex.light.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** A camera that another app holds: opening it fails. */
    @Implements(Camera.class)
    public static class ShadowCameraInUse {
        @Implementation
        protected static Camera open() {
            // Every Camera.open() call fails, so any screen that opens the camera meets the
            // failure at once.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** A newer device where the app has no write-settings right: its putInt calls are refused (tests seed with putString). */
    @Implements(Settings.System.class)
    public static class ShadowSettingsWriteDenied extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static boolean putIntForUser(ContentResolver resolver, String name, int value, int user) {
            throw new SecurityException("android.permission.WRITE_SETTINGS");
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        MyApplication.camera = null;
        // Seeded as a string so the write-denying shadow cannot block it; 128/255 is the level the
        // window returns to once the torch goes off.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", "128");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains the work start-up posted before any assertion runs.
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the looper clock forward and runs each task that falls due on the way, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String flashMode() {
        return MyApplication.camera.getParameters().getFlashMode();
    }

    /** Waits a bounded time for the torch thread of applyMaxBrightness / applyCurrentBrightness. */
    private void awaitFlash(String mode) throws InterruptedException {
        // At most 200 polls of 10 ms, two seconds in all; on timeout the assert after the loop
        // reports the last mode seen.
        for (int i = 0; i < 200 && !mode.equals(flashMode()); i++) {
            Thread.sleep(10);
        }
        assertEquals(mode, flashMode());
    }

    private void tapTorch() {
        activity.findViewById(R.id.torch_button).performClick();
        idle();
    }

    /** The resource that an image view's picture came from. */
    public static int imageOf(View view) {
        // Works only when the drawable was loaded from a resource, which Robolectric records.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The resource that a view's background came from. */
    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void drag(float fromX, float toX) {
        View wheel = activity.findViewById(R.id.wheel);
        // The three events share one down time and step 50 ms apart. MOVE and UP use the same x,
        // so the release offset equals the drawn one.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 20, 0));
        // Lets the wheel's posted selection callback reach the activity.
        idle();
    }

    @Test
    public void steadyTorchGoesOnAndOff() throws Exception {
        // The wheel starts on the item for mode step 1, and start-up has already shown the
        // no-flash toast.
        assertEquals(1, activity.modeStep);
        assertEquals(activity.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());

        tapTorch();
        awaitFlash("torch");
        assertTrue(activity.torchOn);
        assertEquals(R.mipmap.torch_on, imageOf(activity.findViewById(R.id.torch_button)));
        assertEquals(R.mipmap.mode_on, imageOf(activity.findViewById(R.id.mode_icon)));
        assertEquals(R.mipmap.torch_background_on, backgroundOf(activity.findViewById(R.id.torch_background)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sos_icon).getVisibility());
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // The click sound is checked through the private SoundPool inside soundPlayer, read by
        // reflection.
        Object soundPlayer = ReflectionHelpers.getField(activity, "soundPlayer");
        assertTrue(shadowOf((android.media.SoundPool) ReflectionHelpers.getField(soundPlayer, "soundPool")).wasResourcePlayed(R.raw.click));

        tapTorch();
        awaitFlash("off");
        assertFalse(activity.torchOn);
        assertEquals(R.mipmap.torch_off, imageOf(activity.findViewById(R.id.torch_button)));
        assertEquals(R.mipmap.mode_off, imageOf(activity.findViewById(R.id.mode_icon)));
        assertEquals(View.GONE, activity.findViewById(R.id.sos_icon).getVisibility());
        // Turning off restores the seeded system level, 128 of 255.
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    @Config(shadows = ShadowSettingsWriteDenied.class)
    public void automaticBrightnessWithoutWriteRightStillLightsTheTorch() throws Exception {
        Settings.System.putString(activity.getContentResolver(), "screen_brightness_mode", "1");
        // Automatic mode (1) is seeded first. Then start() builds a second activity, which reads
        // the new mode under the write-denying shadow.
        start();
        tapTorch();
        awaitFlash("torch");
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        tapTorch();
        awaitFlash("off");
    }

    @Test
    public void sosFollowsThePattern() {
        activity.wheel.selectIndex(1);
        idle();
        // Wheel index 1 gives mode step 0, so mode steps run one below wheel indices here, in the
        // strobe case and in the drag case.
        assertEquals(0, activity.modeStep);

        tapTorch();
        assertEquals(1, activity.blinkMode);
        assertEquals("torch", flashMode());
        // Trace: on at 0, off at 300, on at 600, off at 900, on at 1200, off at 1500, then a 900
        // ms pause before the light returns at 2400.
        idleFor(300);
        assertEquals("off", flashMode());
        idleFor(300);
        assertEquals("torch", flashMode());
        idleFor(300);
        assertEquals("off", flashMode());
        idleFor(300);
        assertEquals("torch", flashMode());
        idleFor(300);
        assertEquals("off", flashMode());
        idleFor(900);
        assertEquals("torch", flashMode());

        tapTorch();
        assertEquals(0, activity.blinkMode);
        // A frozen sosLastStep over 3 s shows that no step is still scheduled after the second
        // tap.
        int step = activity.sosLastStep;
        idleFor(3000);
        assertEquals(step, activity.sosLastStep);
    }

    @Test
    public void strobeTogglesWithTheWheelsPeriodAndSwitchesMode() {
        activity.wheel.selectIndex(4);
        idle();
        assertEquals(3, activity.modeStep);

        tapTorch();
        // Wheel index 4 gives a 200 ms period: lit at once, dark exactly 200 ms later, lit again
        // at 400.
        assertEquals(200, activity.strobePeriod);
        assertTrue(activity.strobeLit);
        assertEquals("torch", flashMode());
        idleFor(199);
        assertTrue(activity.strobeLit);
        idleFor(1);
        assertFalse(activity.strobeLit);
        assertEquals("off", flashMode());
        idleFor(200);
        assertTrue(activity.strobeLit);
        assertEquals("torch", flashMode());

        // With the torch on, "sos" on the wheel takes over after its 500 ms gap.
        activity.wheel.selectIndex(1);
        idle();
        assertEquals(1, activity.blinkMode);
        int step = activity.sosLastStep;
        idleFor(500);
        // sosLastStep rises by exactly one, so one SOS step ran after the gap.
        assertEquals(step + 1, activity.sosLastStep);
    }

    @Test
    public void wheelDragSettlesOnTheNearestItemAndWrapsAtTheEnds() {
        // Read after layout. A release 1.2 slots left of the start takes index 2 to round(2 + 1.2)
        // = 3, which is mode step 2.
        float itemWidth = activity.findViewById(R.id.wheel).getWidth() / 5f;
        float centre = itemWidth * 2.5f;
        drag(centre, centre - itemWidth * 1.2f);
        assertEquals(2, activity.modeStep);

        // Dragging right past "o" and "sos" reaches the end item "10", which jumps to its twin.
        drag(centre, centre + itemWidth * 3);
        // Index 3 minus three slots is 0, the end item, which the activity swaps for the item that
        // gives mode step 11.
        assertEquals(11, activity.modeStep);
        // Twenty slots left is clamped to the last index, which the activity maps to mode step 0.
        drag(centre, centre - itemWidth * 20);
        assertEquals(0, activity.modeStep);
    }

    @Test
    @Config(shadows = ShadowCameraInUse.class)
    public void cameraErrorOffersTheScreenLight() {
        // The open failure at start-up leaves a dialog; the raw ids name its title, message and
        // positive-button strings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(0x7f080036), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(0x7f080035), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(0x7f080038), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Cleared so the only started activity checked is the one the button launches.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ScreenLightActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The torch icon stays in its off state.
        assertEquals(R.mipmap.torch_off, imageOf(activity.findViewById(R.id.torch_button)));
    }

    @Test
    public void leavingStoresTheFlagAndReleasesTheCamera() throws Exception {
        tapTorch();
        awaitFlash("torch");
        // The ad in front of the screen pauses and resumes it once.
        controller.pause().resume();
        // Pausing stores the torch state, true, in the widget's flag and releases the shared
        // camera.
        controller.pause();
        assertTrue(flag());
        assertNull(MyApplication.camera);

        controller.resume();
        // Resuming restores the torch from that state.
        assertTrue(activity.torchOn);
        controller.pause().stop().destroy();
        // Destroying clears the flag back to false.
        assertFalse(flag());
        assertNull(MyApplication.camera);
    }

    @Test
    public void backGoesToTheRatingHelper() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The flash state that the widget shows, as the app stored it. */
    public static boolean flag() {
        // Defaults to false when nothing has been stored.
        return new PreferenceStore(RuntimeEnvironment.getApplication()).getBoolean("flag", false);
    }
}
