/*
 * Runs a full-screen alarm: a looping alarm sound, lamps blinked by blinkTask on handler, window
 * brightness at full, and a seek bar that tracks the music stream volume. onCreate builds the
 * views and starts sound and blinking, and onResume registers the volume receiver once. onDestroy
 * stops the player, removes pending blink work and unregisters the receiver. Tapping openView
 * reveals hiddenView, and the close button finishes the activity.
 */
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

import com.sellanex.light.R;

public class AlertActivity
  extends AppCompatActivity
  implements View.OnClickListener
{
  ImageView rightLamp;
  ImageView leftLamp;
  private View hiddenView;
  private View openView;
  private ImageView closeButton;
  SeekBar volumeSeekBar;
  protected boolean blinkState;
  AudioManager audioManager;
  private MediaPlayer player;
  private VolumeReceiver volumeReceiver;
  Handler blinkHandler;
  int delay = 300;
  Runnable blinkTask;
  Handler handler = new Handler();
  
  /**
   * Created here so blinkTask exists before onCreate posts it and before onDestroy removes it.
   */
  public AlertActivity()
  {
    this.blinkHandler = new AlertBlinkHandler(this);
    this.blinkTask = new AlertTickRunnable(this);
  }
  
  private void bindClickListeners()
  {
    this.closeButton.setOnClickListener(this);
    this.openView.setOnClickListener(this);
    this.hiddenView.setOnClickListener(this);
  }
  
  /**
   * Needs setContentView first. The volume steps run in order: setting the current level again
   * shows the system volume UI, ADJUST_LOWER then drops it one step, and the seek bar reads the
   * level afterwards. So with 10 of 15 the bar gets max 15 and progress 9.
   */
  private void initViews()
  {
    this.rightLamp = findViewById(R.id.lamp_right);
    this.leftLamp = findViewById(R.id.lamp_left);
    this.closeButton = findViewById(R.id.close_button);
    this.volumeSeekBar = findViewById(R.id.volume_seek_bar);
    this.openView = findViewById(R.id.open_view);
    this.hiddenView = findViewById(R.id.hidden_panel);
    this.audioManager = ((AudioManager)getSystemService("audio"));
    this.player = MediaPlayer.create(this, R.raw.alarm);
    int volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    Log.i("asd", maxVolume + "          a");
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    this.volumeSeekBar.setMax(maxVolume);
    this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
  }
  
  /**
   * The field serves both as the marker onResume checks and as the instance onDestroy unregisters.
   */
  private void registerVolumeReceiver()
  {
    this.volumeReceiver = new VolumeReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.media.VOLUME_CHANGED_ACTION");
    registerReceiver(this.volumeReceiver, filter);
  }
  
  /**
   * Overrides brightness for this window only, on a scale from 0 to 1; the system setting is
   * untouched.
   */
  public void setBrightness(float brightness)
  {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.screenBrightness = brightness;
    getWindow().setAttributes(params);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default: 
      return;
    // openView shows hiddenView; tapping hiddenView hides it again.
    case R.id.open_view: 
      this.hiddenView.setVisibility(View.VISIBLE);
      return;
    case R.id.hidden_panel: 
      this.hiddenView.setVisibility(View.GONE);
      return;
    case R.id.close_button: 
      finish();
      return;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews looks up views, and initViews must run before
    // bindClickListeners and player.start use the fields it fills.
    setContentView(R.layout.activity_alert);
    g().b();
    initViews();
    bindClickListeners();
    this.player.start();
    this.player.setLooping(true);
    this.handler.post(this.blinkTask);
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
    this.handler.removeCallbacks(this.blinkTask);
    this.blinkHandler.removeMessages(0);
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
