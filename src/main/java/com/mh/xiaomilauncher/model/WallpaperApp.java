package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * One app of the "more wallpaper apps" list: its name, Play Store package, icon address and rating.
 */
public class WallpaperApp {

    String name;
    @SerializedName("package")
    String packageName;
    String icon;
    String rating;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getRating() {
        return rating;
    }
}
