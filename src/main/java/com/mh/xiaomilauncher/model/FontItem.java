package com.mh.xiaomilauncher.model;

/** One font of the catalogue and the address of its file. */
public class FontItem {

    public String id;
    public String name;
    public String fontUrl;
}
