package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme81.applocktheme.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

public class AppLockThemeApplication extends Application {
  private v tracker;

  /**
   * Synchronized so that concurrent first calls create only one tracker; later calls return the
   * cached instance.
   */
  public synchronized v getTracker() {
    if (tracker == null) {
      tracker = l.a(this).a(R.xml.ga_tracker);
      l.a(this).a(false);
    }
    return tracker;
  }
}
