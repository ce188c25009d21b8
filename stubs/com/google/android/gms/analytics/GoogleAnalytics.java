// Stand-in for the analytics SDK: no network.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  private static GoogleAnalytics instance;
  boolean dryRun;

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  /**
   * Ignores configResId, unlike the real SDK, which configures the Tracker from it.
   */
  public Tracker newTracker(int configResId) {
    return new Tracker(this);
  }

  public void setDryRun(boolean dryRun) {
    this.dryRun = dryRun;
  }
}
