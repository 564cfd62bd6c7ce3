/*
 * Delivers a list of ViewItem objects as one result.
 */
package com.mh.xiaomilauncher.callbacks;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Receives the whole list of ViewItem entries in one call.
 */
public interface CallbackViewItemList {
    void onResult(ArrayList<ViewItem> items);
}
