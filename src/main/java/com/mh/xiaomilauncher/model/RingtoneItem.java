package com.mh.xiaomilauncher.model;

/** One ringtone of the catalogue and the address of its sound file. */
public class RingtoneItem {

    public String id;
    public String name;
    public String url;
}
