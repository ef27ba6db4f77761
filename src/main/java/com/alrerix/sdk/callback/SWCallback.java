package com.alrerix.sdk.callback;

import com.alrerix.sdk.entity.SWError;

/**
 * What a game hands to the SDK to hear back from a call: the result, or the error.
 */
public interface SWCallback<T> {
    void onSuccess(T t);

    void onFail(SWError error);
}
