/*
 * Pairs a system widget provider's info with the label shown for it.
 */
package com.mh.xiaomilauncher.model;

import android.appwidget.AppWidgetProviderInfo;

/** One system widget a package offers. */
public class WidgetItem {
    public final AppWidgetProviderInfo info;
    public final String label;

    public WidgetItem(AppWidgetProviderInfo info, String label) {
        this.info = info;
        this.label = label;
    }
}
