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
  
  public int play(int paramInt1, int paramInt2)
  {
    // An unloaded key makes get return null and the unboxing throws; paramInt2 is the loop count,
    // and 0 plays once.
    return this.soundPool.play(this.soundIds.get(paramInt1), this.streamVolume, this.streamVolume, 1, paramInt2, 1.0F);
  }
  
  /**
   * Must run before load and play; the volume is read once here, as a share of the maximum, and not
   * refreshed.
   */
  public void init(Context paramContext)
  {
    this.soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
    this.soundIds = new HashMap<>();
    AudioManager localAudioManager = (AudioManager)paramContext.getSystemService("audio");
    this.streamVolume = (float)localAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / localAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }
  
  public void load(Context paramContext, int paramInt1, int paramInt2)
  {
    // Maps the caller's key paramInt2 to the id SoundPool returns.
    this.soundIds.put(paramInt2, this.soundPool.load(paramContext, paramInt1, 1));
  }
}
