/*
 * Keeps one shared interstitial controller whose host, ad unit, interval and counters outlast any
 * single screen. showWithUnit or showWithInterval records the unit and starts a load, then show
 * stores the listener and runs tryShow. onShowSuccess and onShowFailed report 10000 or 10001 to
 * that listener. Only a success moves lastShowTime forward.
 */
package com.sellanex.light.activity;

import android.app.Activity;

public class AdManager
{
  /**
   * Epoch seconds of the last success. Starting at 0 lets the first interval check pass for any
   * ordinary interval.
   */
  private long lastShowTime = 0L;
  com.google.android.gms.ads.i interstitialAd = null;
  private static AdManager instance = null;
  private String intervalSeconds = "60";
  boolean adReady = false;
  private AdShowListener listener = null;
  private Activity host;
  private String adUnitId;
  /**
   * Reset by init. clickCount picks which limit tryShow compares showCount with.
   */
  static int showCount = 0;
  static int clickCount = 0;
  
  public interface AdShowListener
  {
    void showFinish(int showResult);
  }
  
  public static void show(Activity activity, AdShowListener listener)
  {
    getInstance().setListener(activity, listener);
    getInstance().tryShow();
  }
  
  public static void showWithUnit(Activity activity, String adUnitId)
  {
    getInstance().init(activity, adUnitId);
    getInstance().loadAd();
  }
  
  /**
   * init never resets intervalSeconds, so this value lasts until the next showWithInterval.
   */
  public static void showWithInterval(Activity activity, String adUnitId, int intervalSeconds)
  {
    getInstance().setInterval(intervalSeconds);
    showWithUnit(activity, adUnitId);
  }
  
  private void setInterval(int seconds)
  {
    this.intervalSeconds = (seconds + "");
  }
  
  private void setListener(Activity activity, AdShowListener listener)
  {
    this.host = activity;
    this.listener = listener;
  }
  
  private void init(Activity activity, String adUnitId)
  {
    this.host = activity;
    this.adUnitId = adUnitId;
    this.lastShowTime = 0L;
    showCount = 0;
    clickCount = 0;
  }
  
  private static synchronized AdManager getInstance()
  {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }
  
  final void onShowSuccess()
  {
    this.lastShowTime = (System.currentTimeMillis() / 1000L);
    if (this.listener != null) {
      this.listener.showFinish(10000);
    }
  }
  
  final void onShowFailed()
  {
    if (this.listener != null) {
      this.listener.showFinish(10001);
    }
  }
  
  final void loadAd()
  {
    this.interstitialAd = null;
    this.interstitialAd = new com.google.android.gms.ads.i(this.host);
    this.interstitialAd.a(com.mobcells.d.a(this.host, "admobid", this.adUnitId));
    this.interstitialAd.a(new AdLoadListener(this));
    this.interstitialAd.a(new com.google.android.gms.ads.f().a());
  }
  
  /**
   * adReady is recomputed on each call; with no ad object yet, a load starts and adReady stays
   * false. Example: with lastShowTime 1000 and interval 60, a call at 1050 s fails (50 < 60), but
   * a call at 1060 s reaches the decision.
   */
  private void tryShow()
  {
    boolean adUnavailable = false;
    this.adReady = false;
    if (this.interstitialAd != null)
    {
      if ((this.interstitialAd.a()) && (com.mobcells.d.a(this.host, "admob", "on").equals("on"))) {
        this.adReady = true;
      }
    }
    else {
      loadAd();
    }
    long now = System.currentTimeMillis();
    // Integer.parseInt throws NumberFormatException on a non-numeric value.
    int interval = Integer.parseInt(com.mobcells.d.a(this.host, "adinterval", this.intervalSeconds));
    if (now / 1000L - this.lastShowTime >= interval)
    {
      // true when no ad is loaded or the count has reached the configured limit
      if (clickCount < 1) {
        adUnavailable = (!this.adReady) || (showCount >= com.mobcells.d.a());
      } else {
        adUnavailable = (!this.adReady) || (showCount >= com.mobcells.d.b());
      }
      // This branch returns without calling the listener itself; the decision goes on with an
      // AdResultListener bound to this manager.
      com.mobcells.p.a(this.host, adUnavailable, new AdResultListener(this));
      return;
    }
    onShowFailed();
  }
}
