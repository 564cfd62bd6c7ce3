/*
 * Wraps one list of WallpaperApp items with a getter and setter.
 */
package com.mh.xiaomilauncher.model;

import java.util.ArrayList;

/**
 * Wallpaper list data model
 */
public class WallpaperAppsObj {

  /**
   * Starts empty, so the getter returns null only after null was set.
   */
  ArrayList<WallpaperApp> ANewWallpaper = new ArrayList<>();

  public ArrayList<WallpaperApp> getWallpaperList() {
    return ANewWallpaper;
  }

  public void setWallpaperList(ArrayList<WallpaperApp> anewWallpaper) {
    ANewWallpaper = anewWallpaper;
  }


}
