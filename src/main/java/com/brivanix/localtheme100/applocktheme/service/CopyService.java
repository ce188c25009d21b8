/*
 * Handles each intent on the IntentService worker thread, streaming every listed asset onto its
 * target file and overwriting any file already there.
 */
package com.brivanix.localtheme100.applocktheme.service;

import android.app.IntentService;
import android.content.Intent;

import com.brivanix.localtheme100.applocktheme.AppLockThemeConfig;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies each listed asset folder/fileName to the same path under AppLockThemeConfig.themeDir. */
public class CopyService extends IntentService {

  public CopyService() {
    super("CopyService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The ThemeFileEntityList extra must be present; a null list would throw here.
    for (ThemeFileEntity entity : intent.<ThemeFileEntity>getParcelableArrayListExtra("ThemeFileEntityList")) {
      String path = entity.assetFolder + "/" + entity.fileName;
      File file = new File(AppLockThemeConfig.themeDir, path);
      // Files.copy does not create parent folders, so a folder such as pattern_theme_482 is made
      // first.
      file.getParentFile().mkdirs();
      try (InputStream in = getAssets().open(path)) {
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e) {
        // A failed copy is only logged, and the loop moves on to the next entry.
        e.printStackTrace();
      }
    }
  }
}
