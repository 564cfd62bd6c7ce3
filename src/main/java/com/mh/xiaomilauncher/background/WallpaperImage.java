package com.mh.xiaomilauncher.background;

import java.util.ArrayList;

/**
 * The images response of one category: each entry's name is the path under the images folder.
 */
public class WallpaperImage {

    String name;

    public String getName() {
        return name;
    }

    public static class Response {
        ArrayList<WallpaperImage> images = new ArrayList<>();

        public ArrayList<WallpaperImage> getImages() {
            return images;
        }
    }
}
