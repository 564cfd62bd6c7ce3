/*
 * Delivers one boolean outcome to the caller when an operation ends.
 */
package com.mh.xiaomilauncher.callbacks;

public interface Callback {
    void onResult(boolean result);
}
