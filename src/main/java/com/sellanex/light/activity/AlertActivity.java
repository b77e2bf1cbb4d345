package com.sellanex.light.activity;

import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

public class AlertActivity
  extends AppCompatActivity
  implements View.OnClickListener
{
  ImageView brightnessUpButton;
  ImageView brightnessDownButton;
  private View hiddenView;
  private View openView;
  private ImageView closeButton;
  SeekBar volumeSeekBar;
  protected boolean autoAdjust;
  AudioManager audioManager;
  private MediaPlayer player;
  private VolumeReceiver volumeReceiver;
  Handler timeoutHandler;
  int delay = 300;
  Runnable hideTask;
  Handler handler = new Handler();
  
  public AlertActivity()
  {
    this.timeoutHandler = new AlertBlinkHandler(this);
    this.hideTask = new AlertTickRunnable(this);
  }
  
  private void bindClickListeners()
  {
    this.closeButton.setOnClickListener(this);
    this.openView.setOnClickListener(this);
    this.hiddenView.setOnClickListener(this);
  }
  
  private void initViews()
  {
    this.brightnessUpButton = ((ImageView)findViewById(2131624027));
    this.brightnessDownButton = ((ImageView)findViewById(2131624026));
    this.closeButton = ((ImageView)findViewById(2131624029));
    this.volumeSeekBar = ((SeekBar)findViewById(2131624030));
    this.openView = findViewById(2131624025);
    this.hiddenView = findViewById(2131624028);
    this.audioManager = ((AudioManager)getSystemService("audio"));
    this.player = MediaPlayer.create(this, 2131165185);
    // Stream 3 is AudioManager.STREAM_MUSIC; flag 1 in setStreamVolume shows the volume UI.
    int j = this.audioManager.getStreamVolume(3);
    int i = this.audioManager.getStreamMaxVolume(3);
    Log.i("asd", i + "          a");
    this.audioManager.setStreamVolume(3, j, 1);
    this.audioManager.adjustStreamVolume(3, -1, 4);
    // The seek bar range matches the stream's index range, so progress equals the volume index.
    this.volumeSeekBar.setMax(i);
    this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(3));
  }
  
  private void registerVolumeReceiver()
  {
    this.volumeReceiver = new VolumeReceiver(this);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
    registerReceiver(this.volumeReceiver, localIntentFilter);
  }
  
  /**
   * Affects only this window, from 0.0 to 1.0; the system brightness setting is untouched.
   */
  public void setBrightness(float paramFloat)
  {
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    localLayoutParams.screenBrightness = paramFloat;
    getWindow().setAttributes(localLayoutParams);
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default: 
      return;
    // openView shows hiddenView (0 is VISIBLE); tapping hiddenView hides it again (8 is GONE).
    case 2131624025: 
      this.hiddenView.setVisibility(0);
      return;
    case 2131624028: 
      this.hiddenView.setVisibility(8);
      return;
    case 2131624029: 
      finish();
      return;
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130968601);
    g().b();
    // initViews must run first because the listeners and player.start use fields it sets.
    // MediaPlayer.create returns null on failure, and then start throws.
    initViews();
    bindClickListeners();
    this.player.start();
    this.player.setLooping(true);
    this.handler.post(this.hideTask);
    // 1.0 is full brightness for this window.
    setBrightness(1.0F);
    this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.player.stop();
    this.player.release();
    // Ends the blink loop, which would otherwise keep reposting itself.
    this.handler.removeCallbacks(this.hideTask);
    this.timeoutHandler.removeMessages(0);
    // Unregisters the one receiver created in the first onResume.
    unregisterReceiver(this.volumeReceiver);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.volumeReceiver == null) {
      registerVolumeReceiver();
    }
  }
}
