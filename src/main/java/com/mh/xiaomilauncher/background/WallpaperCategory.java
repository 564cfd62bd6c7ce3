/*
 * Gson model for wallpaper JSON, mapping the "category" key to a list of category entries; it is
 * Serializable so it can be passed between components.
 */
package com.mh.xiaomilauncher.background;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpaperCategory implements Serializable {

    @SerializedName("category")
    ArrayList<WallpaperCategoryList> category;

    public ArrayList<WallpaperCategoryList> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<WallpaperCategoryList> category) {
        this.category = category;
    }
}
