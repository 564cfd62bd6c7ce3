/*
 * Delivers ViewItemTable rows from the desktop database package as a result.
 */
package com.mh.xiaomilauncher.callbacks;

import desktop.DB.ViewItemTable;

import java.util.List;

public interface CallbackViewItemTable {
    void onResult(List<ViewItemTable> items);
}
