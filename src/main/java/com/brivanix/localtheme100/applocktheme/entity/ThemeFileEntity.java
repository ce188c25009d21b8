/*
 * Lets a file name and asset folder pair be written into a Parcel and rebuilt from one, which is
 * how CopyService receives a list of them inside an Intent extra.
 */
package com.brivanix.localtheme100.applocktheme.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One bundled theme file and its asset folder. */
public class ThemeFileEntity implements Parcelable {
  public final String fileName;
  public final String assetFolder;

  public ThemeFileEntity(String fileName, String assetFolder) {
    this.fileName = fileName;
    this.assetFolder = assetFolder;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(fileName);
    dest.writeString(assetFolder);
  }

  public static final Creator<ThemeFileEntity> CREATOR = new Creator<ThemeFileEntity>() {
    @Override
    public ThemeFileEntity createFromParcel(Parcel source) {
      // Arguments are evaluated left to right, so the first read fills fileName, matching the
      // order writeToParcel used.
      return new ThemeFileEntity(source.readString(), source.readString());
    }

    @Override
    public ThemeFileEntity[] newArray(int size) {
      return new ThemeFileEntity[size];
    }
  };
}
