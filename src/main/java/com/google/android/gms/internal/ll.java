package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Future;

@zzig
public class ll
{
  /**
   * Stores the new instance on paramFuture before registering ln, so the future already holds it
   * when zza is called.
   */
  private zzfg a(Context paramContext, VersionInfoParcel paramVersionInfoParcel, lo paramFuture, dj paramDependency)
  {
    zzfg localInstance = new lp(paramContext, paramVersionInfoParcel, paramDependency);
    paramFuture.a = localInstance;
    localInstance.zza(new ln(this, paramFuture));
    return localInstance;
  }
  
  static zzfg access$000(ll paramOwner, Context paramContext, VersionInfoParcel paramVersionInfoParcel, lo paramFuture, dj paramDependency)
  {
    return paramOwner.a(paramContext, paramVersionInfoParcel, paramFuture, paramDependency);
  }
  
  /**
   * Returns the future at once; the work is posted to uq.a, so nothing may be filled in when this
   * returns.
   */
  public Future a(Context paramContext, VersionInfoParcel paramVersionInfoParcel, String paramString, dj paramDependency)
  {
    lo localFuture = new lo();
    uq.a.post(new lm(this, paramContext, paramVersionInfoParcel, localFuture, paramDependency, paramString));
    return localFuture;
  }
}
