/*
 * Reports whether items were added when an add operation finishes.
 */
package com.mh.xiaomilauncher.callbacks;

public interface AddItemsCallback {
    void onComplete(boolean isAdded);
}
