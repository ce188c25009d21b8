/*
 * Handles the install button. It opens the lock app's store listing with a referrer, or the web
 * listing if no app handles market links, then records a download event through the activity's
 * tracker.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class InstallButtonListener implements View.OnClickListener {
  final CheckAppLockActivity activity;

  InstallButtonListener(CheckAppLockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Uri uri = Uri.parse("market://details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme82");
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

    // Opens the store as a separate document task that is not kept in history.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
      Intent.FLAG_ACTIVITY_NO_HISTORY |
      Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
      activity.startActivity(goToMarket);
    }
    catch (ActivityNotFoundException anfe) {
      activity.startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme82")));
    }
    // This is reached after either launch succeeds.
    activity.tracker.send(new HitBuilders.EventBuilder().setCategory("显示下载界面").setAction("下载AppLock").build());
  }
}
