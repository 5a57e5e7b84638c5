/*
 * Receives an image load outcome: the typed result on success, or a message string on error.
 */
package com.ixronex.oranges.callback;

public interface ImageLoadCallback<T> {
    void onSuccess(T data);

    void onError(String onError);
}
