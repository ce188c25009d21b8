/*
 * Robolectric tests for the app's launcher activity, started through Start. Without the lock app
 * package the activity must show Install, which opens a market link or else an http page. With the
 * package it toasts, starts CopyService with four entries and finishes, and it skips copying while
 * all theme files exist.
 */
package com.brivanix.localtheme100.applocktheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;

import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme81.applocktheme.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockThemeTest {
  private static final List<String> THEME_FILES = Arrays.asList("pattern_theme_482/theme_482_icon.jpg",
    "pattern_theme_482/theme_482.zip", "num_theme_382/theme_382_icon.jpg", "num_theme_382/theme_382.zip");
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void clearThemeFiles() {
    for (String path : THEME_FILES) {
      // Folders stay, and delete on an absent file just returns false, so every test starts with
      // no theme files.
      new File(AppLockThemeConfig.themeDir, path).delete();
    }
  }

  @Test
  public void withoutLockAppShowsInstallButtonAndStaysOpen() throws Exception {
    Activity activity = Start.launch().get();
    Button button = activity.findViewById(R.id.activity_check_app_lock_install);
    assertEquals(app.getText(R.string.install), button.getText());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void installOpensStorePageOrElseWebPage() throws Exception {
    Activity activity = Start.launch().get();
    View button = activity.findViewById(R.id.activity_check_app_lock_install);
    button.performClick();
    // getNextStartedActivity removes the intent it returns, so the next call sees only the second
    // click's intent.
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals("market", market.getScheme());
    int flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
    // Masking checks that these three flags are set without failing on any others.
    assertEquals(flags, market.getFlags() & flags);

    ComponentName browser = new ComponentName("browser", "browser.Main");
    IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
    http.addCategory(Intent.CATEGORY_DEFAULT);
    http.addDataScheme("http");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, http);
    // With checkActivities on, startActivity throws ActivityNotFoundException for intents nothing
    // resolves; only the http browser is registered, so the market intent fails and the asserted
    // http intent is the fallback.
    shadowOf(app).checkActivities(true);
    button.performClick();
    assertEquals("http", shadowOf(activity).getNextStartedActivity().getScheme());
    // The click's hit goes through the Tracker, which logs it under the Analytics tag when dry run
    // is off.
    assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("下载AppLock"));
  }

  @Test
  public void withLockAppAndNoThemeFilesStartsCopyServiceAndFinishes() throws Exception {
    File folder = new File(AppLockThemeConfig.themeDir, "pattern_theme_482");
    folder.mkdirs();
    folder.delete();
    // mkdirs makes themeDir exist, then the folder is swapped for a plain file of the same name,
    // so no theme file under it can exist while the activity checks.
    folder.createNewFile();
    Start.installLockApp();
    Activity activity = Start.launch().get();
    folder.delete();
    assertEquals(app.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
    Intent service = shadowOf(activity).getNextStartedService();
    assertEquals(CopyService.class.getName(), service.getComponent().getClassName());
    assertEquals(4, service.getParcelableArrayListExtra("ThemeFileEntityList").size());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void copyServiceCopiesEachThemeFileByteForByte() throws Exception {
    Start.installLockApp();
    // The copy runs to completion inside runStartedServices, so the files can be read right after.
    Start.runStartedServices(Start.launch().get());
    for (String path : THEME_FILES) {
      byte[] asset = app.getAssets().open(path).readAllBytes();
      assertArrayEquals(asset, Files.readAllBytes(new File(AppLockThemeConfig.themeDir, path).toPath()));
    }
  }

  @Test
  public void presentThemeFilesAreCopiedAgainOnlyWhenOneIsMissing() throws Exception {
    Start.installLockApp();
    Start.runStartedServices(Start.launch().get());
    Activity activity = Start.launch().get();
    assertEquals(app.getString(R.string.theme_already_installed), ShadowToast.getTextOfLatestToast());
    // With all four files present, the second launch only toasts and starts no service.
    assertNull(shadowOf(activity).getNextStartedService());

    File missing = new File(AppLockThemeConfig.themeDir, THEME_FILES.get(3));
    missing.delete();
    // One missing file is enough to start copying again, which writes it back.
    Start.runStartedServices(Start.launch().get());
    assertTrue(missing.exists());
  }

  @Test
  public void stopFinishesActivity() throws Exception {
    // Drives the lifecycle through onStop; the activity must be finishing by then.
    assertTrue(Start.launch().pause().stop().get().isFinishing());
  }
}
