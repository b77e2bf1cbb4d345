/*
 * Opens MainActivity, then each secondary screen the way a user reaches it. That means a button
 * click, the intent Robolectric records, and a new controller built from that intent. The alert
 * case covers the lamp blink, the looping alarm, full window brightness, the two-way link between
 * the volume seek bar and the music stream, and clean-up on destroy. The screen-light case walks
 * the colour choices and the blink speeds set by the brightness seek bar. The controller field
 * keeps the opened screen so each case can drive its lifecycle.
 */
package com.sellanex.light.activity;

import static com.sellanex.light.activity.MainActivityTest.backgroundOf;
import static com.sellanex.light.activity.MainActivityTest.idle;
import static com.sellanex.light.activity.MainActivityTest.idleFor;
import static com.sellanex.light.activity.MainActivityTest.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

import com.sellanex.light.R;
import com.sellanex.light.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;
    private ActivityController<? extends Activity> controller;

    @Before
    public void startMain() {
        MyApplication.camera = null;
        // Registers the alarm under its resource URI as 800 ms long with no preparation delay, so
        // the shadow media player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sellanex.light/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(800, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Cleared so open() sees only the activity its button starts.
        shadowOf(main).clearNextStartedActivities();
    }

    /** Taps a main-screen button and opens the screen that it starts. */
    private <T extends Activity> T open(int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the screen gets the same extras the button put in.
        controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return screen.cast(controller.get());
    }

    @Test
    public void alertLightBlinksSoundsAndFollowsTheVolume() {
        AlertActivity alert = open(R.id.alert_button, AlertActivity.class);
        View left = alert.findViewById(R.id.lamp_left);
        View right = alert.findViewById(R.id.lamp_right);
        assertEquals(R.drawable.color_red, imageOf(right));
        assertEquals(R.drawable.alertlight_icon_bartop_ad, imageOf(left));
        // The two lamps swap images every 300 ms: right red at 0, left red at 300, right red again
        // at 600.
        idleFor(300);
        assertEquals(R.drawable.alertlight_icon_bartop_ad, imageOf(right));
        assertEquals(R.drawable.color_red, imageOf(left));
        idleFor(300);
        assertEquals(R.drawable.color_red, imageOf(right));

        // The private player field is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(alert, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(1.0f, alert.getWindow().getAttributes().screenBrightness, 0.001f);

        AudioManager audio = (AudioManager) alert.getSystemService(AudioManager.class);
        SeekBar seekBar = alert.findViewById(R.id.volume_seek_bar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());
        // Moving the bar sets the stream volume. The reverse path runs through the volume-changed
        // broadcast and VolumeReceiver.
        seekBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        alert.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        // Broadcasts are delivered on the main looper, so idle() is needed before the bar shows 7.
        idle();
        assertEquals(7, seekBar.getProgress());

        View panel = alert.findViewById(R.id.hidden_panel);
        alert.findViewById(R.id.open_view).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        alert.findViewById(R.id.close_button).performClick();
        assertTrue(alert.isFinishing());

        // Screen off and on, then closed: no volume receiver and no blink step is left behind.
        controller.pause().resume().pause().stop().destroy();
        assertFalse(shadowOf(alert.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof VolumeReceiver));
        assertFalse(alert.handler.hasCallbacks(alert.blinkTask));
    }

    @Test
    public void screenLightShowsColoursAndBlinks() {
        ScreenLightActivity screen = open(R.id.screen_light_button, ScreenLightActivity.class);
        View light = screen.findViewById(R.id.light_show_view);
        View panel = screen.findViewById(R.id.all_color_panel);
        light.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        int[] options = {R.id.ceng_option, R.id.color_option_1, R.id.color_option_2, R.id.color_option_3,
                R.id.color_option_4, R.id.color_option_5, R.id.color_option_6, R.id.color_option_7,
                R.id.color_option_8, R.id.color_option_9};
        int[] colours = {R.drawable.screenlight_ceng, R.drawable.color_red, R.drawable.screenlight_option_1,
                R.drawable.screenlight_option_2, R.drawable.screenlight_option_3, R.drawable.screenlight_option_4,
                R.drawable.screenlight_option_7, R.drawable.screenlight_option_8, R.drawable.screenlight_option_9,
                R.drawable.screenlight_option_10};
        // Options and expected backgrounds pair by position; the last choice leaves
        // screenlight_option_10 as the colour for the blink checks.
        for (int i = 0; i < options.length; i++) {
            screen.findViewById(options[i]).performClick();
            assertEquals(colours[i], backgroundOf(light));
        }

        SeekBar seekBar = screen.findViewById(R.id.brightness_seek_bar);
        seekBar.setProgress(5);
        // At progress 5 the light goes black at once and returns to the chosen colour exactly 2000
        // ms later.
        idle();
        assertEquals(R.drawable.screenlight_black, backgroundOf(light));
        idleFor(1999);
        assertEquals(R.drawable.screenlight_black, backgroundOf(light));
        idleFor(1);
        assertEquals(R.drawable.screenlight_option_10, backgroundOf(light));
        // At 95 it is black after 2000 ms and back to the colour 500 ms after that.
        seekBar.setProgress(95);
        idleFor(2000);
        assertEquals(R.drawable.screenlight_black, backgroundOf(light));
        idleFor(500);
        assertEquals(R.drawable.screenlight_option_10, backgroundOf(light));
        // Progress 0 stops blinking, and the colour holds through 5 s.
        seekBar.setProgress(0);
        idleFor(5000);
        assertEquals(R.drawable.screenlight_option_10, backgroundOf(light));

        // Blinking is restarted so the destroy check covers a pending tick.
        seekBar.setProgress(5);
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // No tickRunnable may stay queued on uiHandler after destroy.
        assertFalse(screen.uiHandler.hasCallbacks(screen.tickRunnable));
    }
}
