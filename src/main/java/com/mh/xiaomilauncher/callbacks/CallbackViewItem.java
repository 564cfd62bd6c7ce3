/*
 * Delivers a single ViewItem from the desktop entity package as the result.
 */
package com.mh.xiaomilauncher.callbacks;

import desktop.Entity.ViewItem;

public interface CallbackViewItem {
    void onResult(ViewItem item);
}
