/*
 * Shares launch helpers with AppLockThemeTest and adds a start test that runs the app once and
 * prints the outcome: the toast if the activity finished, else the button text, then every regular
 * file under themeDir.
 */
package com.brivanix.localtheme100.applocktheme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Button;

import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme81.applocktheme.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The README's start; -DlockApp=true installs the lock app. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    ShadowLog.stream = System.out;
    // Boolean.getBoolean is true only when the system property equals true, ignoring case; if the
    // property is unset, it is false.
    if (Boolean.getBoolean("lockApp")) {
      installLockApp();
    }
    Activity activity = launch().get();
    runStartedServices(activity);
    if (activity.isFinishing()) {
      System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    } else {
      System.out.println("Button: " + ((Button) activity.findViewById(R.id.activity_check_app_lock_install)).getText());
    }
    // Files.walk throws on a missing root, so the listing is skipped when themeDir was never made.
    if (new File(AppLockThemeConfig.themeDir).exists()) {
      Files.walk(Paths.get(AppLockThemeConfig.themeDir)).filter(Files::isRegularFile).forEach(System.out::println);
    }
  }

  static void installLockApp() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.brivanix.app.lock.applock";
    // installPackage makes the package manager report this package, which moves the activity to
    // its CopyService branch in AppLockThemeTest.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  static ActivityController<? extends Activity> launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<?> activity = Class.forName(intent.getComponent().getClassName());
    // setup runs create, start, postCreate, resume and visible, so the activity is already on
    // screen.
    return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
  }

  /** Runs started services on their intents after a Parcel round trip. */
  static void runStartedServices(Activity activity) throws Exception {
    // Each call removes one recorded intent, so the loop ends once none are left; every intent is
    // handed to CopyService whatever its component.
    for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
      Parcel parcel = Parcel.obtain();
      intent.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      Robolectric.buildService(CopyService.class, Intent.CREATOR.createFromParcel(parcel)).create().startCommand(0, 1);
    }
    // IntentService queues each start for its worker looper; idling every looper runs those
    // messages, so copying ends before this method returns.
    for (Looper looper : ShadowLooper.getAllLoopers()) {
      shadowOf(looper).idle();
    }
  }
}
