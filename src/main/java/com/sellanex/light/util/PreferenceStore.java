/*
 * Wraps one private preferences file, "preference.db", for boolean flags such as the widget
 * "flag".
 */
package com.sellanex.light.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
  private SharedPreferences prefs;
  
  public PreferenceStore(Context context)
  {
    // The application context avoids holding an activity.
    this.prefs = context.getApplicationContext().getSharedPreferences("preference.db", Context.MODE_PRIVATE);
  }
  
  /**
   * commit writes synchronously and returns whether the write succeeded.
   */
  public boolean saveBoolean(String key, boolean value)
  {
    return this.prefs.edit().putBoolean(key, value).commit();
  }
  
  /**
   * defValue is returned when the key was never saved.
   */
  public boolean getBoolean(String key, boolean defValue)
  {
    return this.prefs.getBoolean(key, defValue);
  }
}
