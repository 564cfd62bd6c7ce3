/*
 * Callback with no arguments, run when the user confirms with OK.
 */
package com.mh.xiaomilauncher.callbacks;

public interface OKCallback {
    void onOk();
}
