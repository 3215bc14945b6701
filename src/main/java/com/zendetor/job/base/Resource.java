/*
 * A deferred outcome that calls back either onSuccess with data or onFailed with a message.
 */
package com.zendetor.job.base;

public interface Resource<T> {
    void handler(OnHandleCallback<T> callback);

    interface OnHandleCallback<T> {
        void onSuccess(T data);

        void onFailed(String msg);
    }
}
