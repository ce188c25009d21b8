// Stand-in for the analytics SDK: no network; its trackers write hits to the log.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
  private static l instance;
  boolean sendingOff;

  public static synchronized l a(Context context) {
    if (instance == null) {
      instance = new l();
    }
    return instance;
  }

  public v a(int configResId) {
    return new v(this);
  }

  /** True switches sending off, false on. */
  public void a(boolean sendingOff) {
    this.sendingOff = sendingOff;
  }
}
