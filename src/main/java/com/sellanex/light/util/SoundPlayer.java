package com.sellanex.light.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer
{
  float streamVolume;
  private HashMap<Integer, Integer> soundIds;
  private SoundPool soundPool;
  
  public int play(int soundKey, int loop)
  {
    // An unloaded key makes get return null and the unboxing throws; loop is the loop count,
    // and 0 plays once.
    return this.soundPool.play(this.soundIds.get(soundKey), this.streamVolume, this.streamVolume, 1, loop, 1.0F);
  }
  
  /**
   * Must run before load and play; the volume is read once here, as a share of the maximum, and not
   * refreshed.
   */
  public void init(Context context)
  {
    this.soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
    this.soundIds = new HashMap<>();
    AudioManager audioManager = (AudioManager)context.getSystemService("audio");
    this.streamVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }
  
  public void load(Context context, int resId, int soundKey)
  {
    // Maps the caller's key soundKey to the id SoundPool returns.
    this.soundIds.put(soundKey, this.soundPool.load(context, resId, 1));
  }
}
