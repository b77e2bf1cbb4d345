/*
 * Runs the home-screen widget end to end on Robolectric. A widget is created through the shadow
 * AppWidgetManager, and its image is clicked. The recorded intent is checked to start
 * LightActivity, which is built and given a second to act and finish. The flash state is then read
 * from the shared camera and the stored flag. A freshly added widget shows which icon the flag now
 * gives.
 */
package com.sellanex.light.widget;

import static com.sellanex.light.activity.MainActivityTest.flag;
import static com.sellanex.light.activity.MainActivityTest.idleFor;
import static com.sellanex.light.activity.MainActivityTest.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.ImageView;

import com.sellanex.light.R;
import com.sellanex.light.activity.LightActivity;
import com.sellanex.light.activity.MainActivityTest;
import com.sellanex.light.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeskFlashLightTest {
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // The shared camera slot is cleared so each case begins with no open camera.
        MyApplication.camera = null;
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Puts a new widget on the home screen and returns its image. */
    private ImageView addWidget() {
        // createWidget runs the provider's onUpdate for the new id and inflates its layout.
        int id = widgets.createWidget(DeskFlashLight.class, R.layout.widget_desk_flash);
        return widgets.getViewFor(id).findViewById(R.id.widget_image);
    }

    private Intent tap(ImageView image) {
        image.performClick();
        // The click fires the widget's PendingIntent, and the shadow application records the
        // activity it starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LightActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private LightActivity toggle(Intent intent) {
        LightActivity activity = Robolectric.buildActivity(LightActivity.class, intent).setup().get();
        // One second lets the activity's delayed work run before it is expected to be finishing.
        idleFor(1000);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void widgetTogglesTheFlashAndShowsTheFlag() {
        ImageView image = addWidget();
        assertEquals(R.mipmap.widget_off, imageOf(image));

        // A camera without a flash unit reports no mode: nothing toggles and the camera is let go.
        toggle(tap(image));
        assertNull(MyApplication.camera);
        image = addWidget();

        // A phone's camera reports "off" when nobody uses it.
        MyApplication.camera = Camera.open();
        Camera.Parameters parameters = MyApplication.camera.getParameters();
        parameters.setFlashMode("off");
        MyApplication.camera.setParameters(parameters);

        toggle(tap(image));
        // The toggle turned the flash to torch and stored the flag as true.
        assertEquals("torch", MyApplication.camera.getParameters().getFlashMode());
        assertTrue(flag());
        image = addWidget();
        assertEquals(R.mipmap.widget_on, imageOf(image));

        toggle(tap(image));
        // The second toggle releases the camera and clears the flag.
        assertNull(MyApplication.camera);
        assertFalse(flag());
        assertEquals(R.mipmap.widget_off, imageOf(addWidget()));
    }

    @Test
    @Config(shadows = MainActivityTest.ShadowCameraInUse.class)
    public void cameraInUseShowsToastAndFinishes() {
        LightActivity activity = Robolectric.buildActivity(LightActivity.class, tap(addWidget())).setup().get();
        // The raw id names the toast the activity shows when the camera cannot be opened.
        assertEquals(activity.getString(0x7f080034), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
