package com.sellanex.light.activity;

public abstract interface AdManager$AdShowListener
{
  /**
   * AdManager passes 10000 after an ad was shown and 10001 otherwise.
   */
  public abstract void showFinish(int paramInt);
}
