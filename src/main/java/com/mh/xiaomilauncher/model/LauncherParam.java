package com.mh.xiaomilauncher.model;

/** The launcher_params JSON of a theme's appfilter.xml (read with Gson). */
public class LauncherParam {
    /** Scale for icons drawn under the theme; 0 when the theme gives none. */
    public float icon_size_factor;
}
