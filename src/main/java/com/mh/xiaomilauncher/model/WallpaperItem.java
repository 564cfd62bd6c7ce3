package com.mh.xiaomilauncher.model;

/** An applied wallpaper in FileUtils3's applied-items list; the list is matched by id. */
public class WallpaperItem {
    public String id;
}
