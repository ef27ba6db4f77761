package com.alrerix.clogic.out;

import android.os.Bundle;

/**
 * The SDK's inner callback: a result, or an error bundle ("code", "state", "errorMessage").
 */
public interface ICallback<T> {
    void onPositive(T t);

    void onNegative(Bundle bundle);
}
