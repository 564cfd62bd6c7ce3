package com.mh.xiaomilauncher.background;

import java.io.Serializable;

/**
 * One wallpaper category (album) of the categories response: its id, its title and a thumbnail.
 */
public class WallpaperCategoryList implements Serializable {

    String id;
    String album;
    String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
