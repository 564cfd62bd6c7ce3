package com.mh.xiaomilauncher.model.firebase;

/**
 * One promoted app of the app-status list (AppObj): the fields AppStatusDialog shows and opens.
 */
public class App {
    public String title;
    public String name;
    public String desc;
    public String image;
    public String banner;
    public String pkg;
}
