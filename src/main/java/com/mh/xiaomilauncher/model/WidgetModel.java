package com.mh.xiaomilauncher.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** The system widgets of one package, under the app's label and icon. */
public class WidgetModel {
    public final String pkg;
    public final String label;
    public final Drawable icon;
    public final ArrayList<WidgetItem> widgetItems = new ArrayList<>();

    public WidgetModel(String pkg, String label, Drawable icon) {
        this.pkg = pkg;
        this.label = label;
        this.icon = icon;
    }
}
