package com.alrerix.sx.oaid;

import android.os.Binder;
import android.os.IInterface;

/**
 * Callback that IOaidService registers with the remote OAID service; a callback is passed as its
 * Stub binder.
 */
public interface IOaidCallback extends IInterface {
    public static abstract class Stub extends Binder implements IOaidCallback {
    }
}
