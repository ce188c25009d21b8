/*
 * Holds the hidden external-storage theme directory, the theme folder names, and the file names
 * that must exist in each folder for that theme to count as installed.
 */
package com.brivanix.localtheme100.applocktheme;

import android.os.Environment;

public class AppLockThemeConfig {
  public static final String themeDir = Environment.getExternalStorageDirectory()
    .getAbsolutePath()
    + "/.AppLockTheme";

  /**
   * Order matters: the first folder is checked against theme482Files and any other folder against
   * theme382Files.
   */
  public static final String[] themeFolders = {"pattern_theme_482", "num_theme_382", };

  public static final String[] theme482Files = {"theme_482_icon.jpg", "theme_482.zip", };
  public static final String[] theme382Files = {"theme_382_icon.jpg", "theme_382.zip", };

}
