// Stand-in for the analytics SDK's tracker: hits go to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  private final GoogleAnalytics analytics;
  private String screenName;

  Tracker(GoogleAnalytics analytics) {
    this.analytics = analytics;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void send(Map<String, String> hit) {
    if (!analytics.dryRun) {
      Log.i("Analytics", "screen=" + screenName + " " + hit);
    }
  }
}
