package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Future;

@zzig
public class ll
{
  /**
   * Stores the new instance on future before registering ln, so the future already holds it
   * when zza is called.
   */
  private zzfg a(Context context, VersionInfoParcel versionInfo, lo future, dj dependency)
  {
    zzfg instance = new lp(context, versionInfo, dependency);
    future.a = instance;
    instance.zza(new ln(this, future));
    return instance;
  }
  
  static zzfg access$000(ll owner, Context context, VersionInfoParcel versionInfo, lo future, dj dependency)
  {
    return owner.a(context, versionInfo, future, dependency);
  }
  
  /**
   * Returns the future at once; the work is posted to uq.a, so nothing may be filled in when this
   * returns.
   */
  public Future a(Context context, VersionInfoParcel versionInfo, String name, dj dependency)
  {
    lo future = new lo();
    uq.a.post(new lm(this, context, versionInfo, future, dependency, name));
    return future;
  }
}
