package com.mh.xiaomilauncher.model.firebase;

/**
 * One app of the market config's "App" list (AppObj): what AppStatusDialog shows of it (title,
 * name, description, icon and banner file names under AppObj.baseUrl) and its store package.
 */
public class App {
    public String title;
    public String name;
    public String desc;
    public String image;
    public String banner;
    public String pkg;
}
