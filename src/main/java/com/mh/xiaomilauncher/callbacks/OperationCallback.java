/*
 * Wraps an operation that returns a T on success, or passes the Throwable on failure.
 */
package com.mh.xiaomilauncher.callbacks;

public interface OperationCallback<T> {
    T onSuccess();
    void onFailure(Throwable throwable);
}
