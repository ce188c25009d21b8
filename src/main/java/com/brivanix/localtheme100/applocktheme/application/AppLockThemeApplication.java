/*
 * Creates one analytics tracker from the XML configuration on the first call and returns it
 * afterwards; synchronization keeps concurrent callers from creating two.
 */
package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme81.applocktheme.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppLockThemeApplication extends Application {
  private Tracker tracker;

  public synchronized Tracker getTracker() {
    if (tracker == null) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      tracker = analytics.newTracker(R.xml.ga_tracker);
      // Disabling dry run means hits are actually dispatched.
      analytics.setDryRun(false);
    }
    return tracker;
  }
}
