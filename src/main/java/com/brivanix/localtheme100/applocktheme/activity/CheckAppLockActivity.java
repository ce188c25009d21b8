/*
 * Serves as the launch screen. It records a screen view, then checks for the lock app package. If
 * the package is absent, it shows an install layout whose button InstallButtonListener handles.
 * Otherwise it checks the theme directory; when any expected file is missing, it lists every asset
 * in each theme folder and passes them to CopyService. It then finishes.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivanix.localtheme100.applocktheme.AppLockThemeConfig;
import com.brivanix.localtheme100.applocktheme.application.AppLockThemeApplication;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme81.applocktheme.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppLockActivity extends Activity {

  Tracker tracker;

  @Override
  protected void onStop() {
    super.onStop();
    // Leaving the screen, for example when the store opens, closes the activity instead of keeping
    // it in the back stack.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Get tracker.
    tracker = ((AppLockThemeApplication) this.getApplication()).getTracker();
    // Record the program start with the analytics tracker.
    tracker.setScreenName("启动程序");

    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    // The package name is matched case-insensitively against every installed package.
    if (!isPackageInstalled(this, "com.brivanix.app.lock.applock")) {
      this.setContentView(R.layout.activity_check_app_lock);
      this.findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new InstallButtonListener(this));
    } else {
      if (areThemeFilesPresent()) {
        // Theme files already exist;
        Toast.makeText(this, R.string.theme_already_installed, Toast.LENGTH_SHORT).show();
      } else {
        // Load themes, start CopyService.
        Toast.makeText(this, R.string.loading_theme, Toast.LENGTH_SHORT).show();
        ArrayList<ThemeFileEntity> themeFileEntityList = new ArrayList<ThemeFileEntity>();
        for (String folder : AppLockThemeConfig.themeFolders) {
          themeFileEntityList.addAll(listThemeFiles(folder));
        }
        Intent intent = new Intent(this, CopyService.class);
        // CopyService receives the asset list under this extra key.
        intent.putParcelableArrayListExtra("ThemeFileEntityList", themeFileEntityList);
        this.startService(intent);
      }
      // Only this branch finishes immediately; the install screen stays until onStop.
      finish();
    }
  }

  /**
   * Returns false at once for a null or empty name, and otherwise scans every installed package,
   * stopping at the first match.
   */
  private boolean isPackageInstalled(Context context, String packageName) {
    boolean installed = false;
    if (!TextUtils.isEmpty(packageName)) {
      List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
      System.out.println("pinfo.size() = " + pinfo.size());
      for (int i = 0; i < pinfo.size(); i++) {
        if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
          installed = true;
          break;
        }
      }
    }
    return installed;
  }

  /**
   * Returns true only when every theme folder exists under themeDir and contains all of its listed
   * names. Extra files are ignored, and a folder that cannot be listed counts as missing.
   */
  private boolean areThemeFilesPresent() {
    boolean areThemeFilesPresent = true;
    for (String folder : AppLockThemeConfig.themeFolders) {
      File dir = new File(AppLockThemeConfig.themeDir, folder);
      if (!dir.exists()) {
        areThemeFilesPresent = false;
        break;
      }
      File[] files = dir.listFiles();
      if (files == null) {
        return false;
      }
      // Keys are bare file names, so presence is checked by name only, not by content or size.
      Map<String, String> nameFileMap = new HashMap<String, String>();
      for (File file : files) {
        nameFileMap.put(file.getName(), file.getAbsolutePath());
      }
      if (folder.equals(AppLockThemeConfig.themeFolders[0])) {
        for (String fileName : AppLockThemeConfig.theme482Files) {
          if (!nameFileMap.containsKey(fileName)) {
            return false;
          }
        }
      } else {
        for (String fileName : AppLockThemeConfig.theme382Files) {
          if (!nameFileMap.containsKey(fileName)) {
            return false;
          }
        }
      }
    }
    return areThemeFilesPresent;
  }

  /**
   * Builds one entity per asset name, paired with its folder. On IOException it returns whatever
   * was collected, possibly an empty list.
   */
  public ArrayList listThemeFiles(String assetFolder) {
    ArrayList arrayList = new ArrayList();
    try {
      for (String fileName : this.getAssets().list(assetFolder)) {
        arrayList.add(new ThemeFileEntity(fileName, assetFolder));
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return arrayList;
  }

}
