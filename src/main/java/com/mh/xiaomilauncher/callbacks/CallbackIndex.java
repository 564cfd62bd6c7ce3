/*
 * Hands back a chosen position, as an int index, on confirmation.
 */
package com.mh.xiaomilauncher.callbacks;

public interface CallbackIndex {
    void onOk(int position);
}
