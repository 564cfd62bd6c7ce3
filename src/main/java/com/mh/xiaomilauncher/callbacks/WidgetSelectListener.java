/*
 * Reports the selected widget id together with its list position.
 */
package com.mh.xiaomilauncher.callbacks;

public interface WidgetSelectListener {
    void onWidgetSelect(int widgetId, int position);
}
