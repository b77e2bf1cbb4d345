package com.sellanex.light.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
  private SharedPreferences prefs;
  
  public PreferenceStore(Context paramContext)
  {
    // The application context avoids holding an activity.
    this.prefs = paramContext.getApplicationContext().getSharedPreferences("preference.db", Context.MODE_PRIVATE);
  }
  
  public boolean saveBoolean(String paramString, boolean paramBoolean)
  {
    // commit writes synchronously and returns false if the write failed.
    return this.prefs.edit().putBoolean(paramString, paramBoolean).commit();
  }
  
  public boolean getBoolean(String paramString, boolean paramBoolean)
  {
    return this.prefs.getBoolean(paramString, paramBoolean);
  }
}
