/*
 * Holds one catalogue response: a success flag and the data lists of themes, fonts and ringtones.
 */
package com.mh.xiaomilauncher.model;

import java.util.ArrayList;

/** The themes screen's catalogue: themes, fonts and ringtones. */
public class CategoriesResponse {

    public boolean success;
    public Data data;

    public static class Data {
        /**
         * Each list starts out empty rather than null.
         */
        public ArrayList<ThemeItem> themes = new ArrayList<>();
        public ArrayList<FontItem> fonts = new ArrayList<>();
        public ArrayList<RingtoneItem> ringtones = new ArrayList<>();
    }
}
