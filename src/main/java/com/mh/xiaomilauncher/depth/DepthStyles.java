package com.mh.xiaomilauncher.depth;

/** The clock fonts and the text effects the depth wallpaper editor offers. */
public class DepthStyles {
    public static final String[] fonts = {"sans-serif", "sans-serif-light", "sans-serif-condensed", "serif", "monospace"};
    public static final String[] effects = {"shadow", "outline", "glow"};
}
