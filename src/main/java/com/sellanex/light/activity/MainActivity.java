/*
 * Runs the main flashlight screen: a torch button, a mode wheel, screen-light and alert buttons,
 * and banner ads. The camera lives in the static MyApplication.camera: onResume opens it and
 * caches its parameters in cameraParams, and the flash helpers reuse that cached object. onPause
 * and onDestroy release the camera after writing the matching icon to the desk widget and the
 * "flag" preference. Each button first goes through AdManager.show, and that call's listener
 * carries on the action. skipResume links one torch click to the following onPause and onResume so
 * that round trip keeps the camera open.
 */
package com.sellanex.light.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.sellanex.light.R;
import com.sellanex.light.application.MyApplication;
import com.sellanex.light.util.PreferenceStore;
import com.sellanex.light.util.SoundPlayer;
import com.sellanex.light.view.WheelView;
import com.sellanex.light.widget.DeskFlashLight;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity
  extends AppCompatActivity
  implements SurfaceHolder.Callback, View.OnClickListener
{
  private SurfaceView preview;
  private SurfaceHolder previewHolder;
  boolean torchOn = false;
  private SoundPlayer soundPlayer;
  private ImageView torchButton;
  private ImageView screenLightButton;
  private View torchBackground;
  Camera.Parameters cameraParams;
  /**
   * Key under which the click sound is loaded and played through SoundPlayer.
   */
  private int soundIndex = 1;
  private PreferenceStore prefs;
  LinearLayout adContainer;
  private ImageView alertButton;
  private ImageView modeIcon;
  private ImageView sosIcon;
  private com.mobcells.e mobcellsBanner;
  Bitmap savedIcon;
  /**
   * System brightness from 0 to 255, read in onCreate with 255 when unset. applyCurrentBrightness
   * scales it by 0.003921569, about 1/255, so 128 becomes about 0.50 for the window.
   */
  private int savedBrightness;
  /**
   * True when the system was in automatic mode at onCreate. The brightness helpers then switch to
   * manual while lit and back to automatic when the level is restored.
   */
  private boolean autoBrightness = false;
  int modeStep = 0;
  int sosLastStep = -1;
  WheelView wheel;
  boolean flashOn = false;
  boolean strobeLit = false;
  int blinkMode = 0;
  int strobePeriod = 100;
  Handler handler = new Handler();
  int[] sosPattern = { 300, 300, 300, 300, 300, 900, 900, 300, 900, 300, 900, 900, 300, 300, 300, 300, 300, 2100 };
  Runnable patternTask = new FlashPatternRunnable(this);
  /**
   * Set by a torch click so the next onPause keeps the camera and the next onResume leaves the
   * torch display alone; that onResume then clears it.
   */
  private boolean skipResume = false;
  AdView adView;
  private String[] cameraPermissions = { "android.permission.CAMERA" };
  
  private void requestCameraPermission()
  {
    ActivityCompat.requestPermissions(this, this.cameraPermissions, 0);
  }
  
  /**
   * Opens the shared camera only when none is held. If Camera.open throws, the error dialog shows
   * and the camera stays null, so getParameters throws too and the second catch leaves
   * cameraParams as it was.
   */
  private void openCamera()
  {
    if (MyApplication.camera == null) {
      try
      {
        Log.d("msg", "camera打开");
        MyApplication.camera = Camera.open();
      }
      catch (Exception e)
      {
        Log.d("msg", "Camera打开有问题");
        showCameraError();
      }
    }
    try
    {
      this.cameraParams = MyApplication.camera.getParameters();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void showCameraError()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.camera_error_title));
    builder.setMessage(getString(R.string.camera_error_message));
    builder.setPositiveButton(getString(R.string.open_screen_light), new DialogLaunchListener(this));
    builder.show();
  }
  
  private void bindClickListeners()
  {
    this.torchButton.setOnClickListener(this);
    this.alertButton.setOnClickListener(this);
    this.screenLightButton.setOnClickListener(this);
  }
  
  private void initViews()
  {
    this.soundPlayer = new SoundPlayer();
    this.soundPlayer.init(this);
    this.soundPlayer.load(this, R.raw.click, this.soundIndex);
    this.preview = findViewById(R.id.preview);
    this.previewHolder = this.preview.getHolder();
    this.previewHolder.addCallback(this);
    this.previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    this.torchButton = findViewById(R.id.torch_button);
    this.alertButton = findViewById(R.id.alert_button);
    this.screenLightButton = findViewById(R.id.screen_light_button);
    this.wheel = findViewById(R.id.wheel);
    this.sosIcon = findViewById(R.id.sos_icon);
    this.modeIcon = findViewById(R.id.mode_icon);
    this.torchBackground = findViewById(R.id.torch_background);
    this.prefs = new PreferenceStore(this);
  }
  
  /**
   * Writes the cached cameraParams back with torch mode and starts the preview. flashOn becomes
   * true only when every step succeeds; any exception, such as one from a null camera, is printed
   * and leaves flashOn unchanged.
   */
  final void turnOnFlash()
  {
    try
    {
      Thread.sleep(10L);
      this.cameraParams.setFlashMode("torch");
      MyApplication.camera.setParameters(this.cameraParams);
      MyApplication.camera.startPreview();
      this.flashOn = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Counterpart of turnOnFlash that also drops the preview callback and stops the preview; flashOn
   * becomes false only on success.
   */
  final void turnOffFlash()
  {
    try
    {
      Thread.sleep(10L);
      this.cameraParams.setFlashMode("off");
      MyApplication.camera.setParameters(this.cameraParams);
      MyApplication.camera.setPreviewCallback(null);
      MyApplication.camera.stopPreview();
      this.flashOn = false;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Changes no camera state; it only plays the click and sets the on images.
   */
  final void showTorchOn()
  {
    this.soundPlayer.play(this.soundIndex, 0);
    this.torchButton.setImageResource(R.mipmap.torch_on);
    this.sosIcon.setVisibility(View.VISIBLE);
    this.modeIcon.setImageResource(R.mipmap.mode_on);
    this.torchBackground.setBackgroundResource(R.mipmap.torch_background_on);
  }
  
  final void showTorchOff()
  {
    this.soundPlayer.play(this.soundIndex, 0);
    this.torchButton.setImageResource(R.mipmap.torch_off);
    this.sosIcon.setVisibility(View.GONE);
    this.modeIcon.setImageResource(R.mipmap.mode_off);
    this.torchBackground.setBackgroundResource(R.mipmap.torch_background_off);
  }
  
  /**
   * On newer Android, writing system settings needs the write-settings permission; without it
   * putInt throws, and the mode stays as it is.
   */
  private void putBrightnessMode(Activity activity, int mode)
  {
    try
    {
      Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", mode);
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
  }
  
  public void setManualBrightness(Activity activity)
  {
    putBrightnessMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
  }
  
  public boolean isAutoBrightness(ContentResolver resolver)
  {
    try
    {
      // A missing setting counts as manual.
      return Settings.System.getInt(resolver, "screen_brightness_mode") == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }
    catch (Settings.SettingNotFoundException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  public void setAutoBrightness(Activity activity)
  {
    putBrightnessMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
  }
  
  /**
   * Does nothing without a camera. The torch is switched on a new thread through TorchOnRunnable,
   * and the window goes to 255 * 0.003921569, which is 1.0, full brightness.
   */
  public void applyMaxBrightness()
  {
    if (MyApplication.camera != null)
    {
      new Thread(new TorchOnRunnable(this)).start();
      if (this.autoBrightness) {
        setManualBrightness(this);
      }
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.screenBrightness = 255.0F * 0.003921569F;
      getWindow().setAttributes(params);
    }
  }
  
  /**
   * Mirrors applyMaxBrightness: it restores the saved level (for example 100 * 0.003921569 ≈
   * 0.39), then gives automatic mode back if it was on at start.
   */
  public void applyCurrentBrightness()
  {
    if (MyApplication.camera != null)
    {
      new Thread(new TorchOffRunnable(this)).start();
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.screenBrightness = this.savedBrightness * 0.003921569F;
      getWindow().setAttributes(params);
      if (this.autoBrightness) {
        setAutoBrightness(this);
      }
    }
  }
  
  /**
   * super is not called, so the back key does not finish the activity here; it only reaches
   * rate.mobcells.a.a.
   */
  @Override
  public void onBackPressed()
  {
    rate.mobcells.a.a(this);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default: 
      return;
    case R.id.torch_button: 
      this.skipResume = true;
      AdManager.show(this, new ModeAdShowListener(this));
      return;
    case R.id.alert_button: 
      // The alert and screen-light buttons leave skipResume false, so their next onPause releases
      // the camera as usual.
      AdManager.show(this, new AlertLaunchListener(this));
      return;
    case R.id.screen_light_button: 
      AdManager.show(this, new ScreenLightLaunchListener(this));
      return;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The theme is set before super.onCreate so the window is built with it.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
    // Records the interstitial unit and a 60-second interval and starts loading, so later
    // AdManager.show calls have an ad object to check.
    AdManager.showWithInterval(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", 60);
    com.mobcells.p.a(this, "YOUR_MOBCELLS_APP_ID");
    requestCameraPermission();
    setContentView(R.layout.activity_main);
    g().b();
    initViews();
    if (isAutoBrightness(getContentResolver())) {
      this.autoBrightness = true;
    }
    // Read once here, so later changes to the system level are not picked up by
    // applyCurrentBrightness.
    this.savedBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness", 255);
    // A device without a flash only gets a warning; setup continues.
    if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
      Toast.makeText(this, getString(R.string.no_flash), Toast.LENGTH_LONG).show();
    }
    if (this.mobcellsBanner == null)
    {
      this.mobcellsBanner = new com.mobcells.e(this);
      this.mobcellsBanner.setSize(rate.mobcells.a.a(this, 40.0F));
      ((LinearLayout)findViewById(R.id.mobcells_banner)).addView(this.mobcellsBanner);
    }
    bindClickListeners();
    // Fourteen labels, with "10" and "sos" at both ends around "o" and "1" to "9". Index 2 selects
    // "o" at start, and choices go to WheelSelectionListener.
    List<String> items = new ArrayList<>();
    items.add("10");
    items.add("sos");
    items.add("o");
    items.add("1");
    items.add("2");
    items.add("3");
    items.add("4");
    items.add("5");
    items.add("6");
    items.add("7");
    items.add("8");
    items.add("9");
    items.add("10");
    items.add("sos");
    this.wheel.setItems(items);
    this.wheel.selectIndex(2);
    this.wheel.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wheel_marker));
    this.wheel.setOnWheelItemSelectedListener(new WheelSelectionListener(this));
    // The banner view is built and its load started only when this lookup returns "on".
    if (com.mobcells.d.a(this, "admob", "on").equals("on"))
    {
      this.adView = new AdView(this);
      this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      this.adView.setAdSize(com.google.android.gms.ads.g.a);
      this.adView.setId(R.id.ad_view_main);
      this.adContainer = findViewById(R.id.ad_container);
      this.adView.a(new com.google.android.gms.ads.f().a());
      this.adView.setAdListener(new MainAdListener(this));
    }
    rate.mobcells.b.a(this, 200L);
  }
  
  @Override
  protected void onDestroy()
  {
    // The widget is always reset to off here, whatever the torch state, before the camera is
    // released.
    super.onDestroy();
    // Removing patternTask first stops further toggles once the camera is released.
    this.handler.removeCallbacks(this.patternTask);
    RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_desk_flash);
    this.prefs.saveBoolean("flag", false);
    views.setImageViewBitmap(R.id.widget_image, BitmapFactory.decodeResource(getResources(), R.mipmap.widget_off));
    AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, DeskFlashLight.class), views);
    if (MyApplication.camera != null)
    {
      MyApplication.camera.release();
      MyApplication.camera = null;
    }
    System.gc();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // The early return below comes after these calls, so they run on every pause.
    com.mobcells.p.a(this);
    MobclickAgent.onPause(this);
    if (this.skipResume) {
      return;
    }
    RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_desk_flash);
    if (MyApplication.camera != null)
    {
      // cameraParams is the object last written by this activity, so it holds the mode the helpers
      // set. Any other mode leaves savedIcon and the flag as before.
      if ("off".equals(this.cameraParams.getFlashMode()))
      {
        this.savedIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.widget_off);
        this.prefs.saveBoolean("flag", false);
      }
      else if ("torch".equals(this.cameraParams.getFlashMode()))
      {
        this.savedIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.widget_on);
        this.prefs.saveBoolean("flag", true);
      }
      views.setImageViewBitmap(R.id.widget_image, this.savedIcon);
      AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, DeskFlashLight.class), views);
      // Releasing here lets LightActivity open the camera while this screen is away; onResume
      // reopens it.
      MyApplication.camera.release();
      MyApplication.camera = null;
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Reopens the camera that onPause released. When a torch-on from LightActivity left the camera
    // open, it is reused and its mode reads "torch", so the torch display comes back lit.
    openCamera();
    if (!this.skipResume)
    {
      if ((MyApplication.camera != null) && ("torch".equals(this.cameraParams.getFlashMode())))
      {
        showTorchOn();
        this.torchOn = true;
      }
      else
      {
        showTorchOff();
        this.torchOn = false;
      }
    }
    else
    {
      // Only the skipped resume clears the flag, so one click skips exactly one pause and resume.
      this.skipResume = false;
    }
    com.mobcells.p.a(this, this.mobcellsBanner);
    MobclickAgent.onResume(this);
  }
  
  /**
   * Re-attaches the preview display on every surface change as well as on creation.
   */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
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
