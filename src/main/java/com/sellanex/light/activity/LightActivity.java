/*
 * Toggles the camera torch without a lasting screen and mirrors the new state on the desk widget.
 * onCreate reuses or opens the camera held in the static MyApplication.camera and reads its flash
 * mode. It flips that mode, saves the "flag" preference, pushes the matching icon to the widget,
 * then finishes after one second. Turning the torch on leaves the camera open in that static field
 * so the light stays lit after this activity ends; turning it off releases the camera.
 */
package com.sellanex.light.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sellanex.light.R;
import com.sellanex.light.application.MyApplication;
import com.sellanex.light.util.PreferenceStore;
import com.sellanex.light.widget.DeskFlashLight;

import java.io.IOException;

public class LightActivity
  extends Activity
  implements SurfaceHolder.Callback
{
  private SurfaceView preview;
  private SurfaceHolder previewHolder;
  private Bitmap flashIcon;
  private PreferenceStore prefs;
  
  /**
   * The surface callback lets surfaceCreated attach the camera preview once the surface exists.
   */
  private void initPreview()
  {
    this.prefs = new PreferenceStore(this);
    this.preview = findViewById(R.id.preview);
    this.previewHolder = this.preview.getHolder();
    this.previewHolder.addCallback(this);
    // Older Android versions need push buffers for a camera preview surface.
    this.previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
  }
  
  /**
   * Releasing the camera and nulling the shared field lets the next opener, here or in
   * MainActivity, call Camera.open again.
   */
  private void turnOffFlash(Camera.Parameters parameters)
  {
    parameters.setFlashMode("off");
    MyApplication.camera.setParameters(parameters);
    MyApplication.camera.release();
    MyApplication.camera = null;
  }
  
  public void turnOnFlash(Camera.Parameters parameters)
  {
    if (MyApplication.camera != null)
    {
      parameters.setFlashMode("torch");
      MyApplication.camera.setParameters(parameters);
      MyApplication.camera.startPreview();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_light);
    initPreview();
    // When a previous run turned the torch on, the camera is still held here, its mode reads
    // "torch", and this run turns it off.
    if (MyApplication.camera == null) {
      try
      {
        Log.d("msg", "camera打开");
        MyApplication.camera = Camera.open();
      }
      catch (Exception e)
      {
        Log.d("msg", "Camera打开有问题");
        Toast.makeText(this, getString(R.string.camera_open_failed), Toast.LENGTH_SHORT).show();
        // After a failed open the camera stays null, so the rest of onCreate skips the widget
        // update and the delayed finish.
        finish();
      }
    }
    RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_desk_flash);
    if (MyApplication.camera != null)
    {
      Camera.Parameters parameters = MyApplication.camera.getParameters();
      // Any mode other than "off" or "torch" (no flash unit, or auto) leaves flashIcon and the flag
      // unchanged and releases the camera.
      if ("off".equals(parameters.getFlashMode()))
      {
        this.flashIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.widget_on);
        this.prefs.saveBoolean("flag", true);
        turnOnFlash(parameters);
      }
      else if ("torch".equals(parameters.getFlashMode()))
      {
        this.flashIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.widget_off);
        turnOffFlash(parameters);
        this.prefs.saveBoolean("flag", false);
      }
      else
      {
        MyApplication.camera.release();
        MyApplication.camera = null;
      }
      views.setImageViewBitmap(R.id.widget_image, this.flashIcon);
      // Passing the provider's ComponentName updates every placed instance of that widget.
      AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, DeskFlashLight.class), views);
      new Handler().postDelayed(new Runnable()
      {
        public void run()
        {
          LightActivity.this.finish();
        }
      }, 1000L);
    }
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
  
  /**
   * A failure to attach is printed and otherwise ignored.
   */
  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    try
    {
      if (MyApplication.camera != null) {
        MyApplication.camera.setPreviewDisplay(holder);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {}
}
