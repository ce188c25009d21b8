// Stand-in for the analytics SDK's tracker: hits go to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v {
  private final l analytics;
  private String screenName;

  v(l analytics) {
    this.analytics = analytics;
  }

  public void a(String screenName) {
    this.screenName = screenName;
  }

  public void a(Map<String, String> hit) {
    if (!analytics.sendingOff) {
      Log.i("Analytics", "screen=" + screenName + " " + hit);
    }
  }
}
