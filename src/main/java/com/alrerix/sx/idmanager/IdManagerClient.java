/*
 * Looks up a named system binder service through reflection, but only when the build's UI version
 * property contains "360UI". It then sends parameterless transactions on that binder to read
 * identifier strings, a version, and enabled or supported flags, or to trigger a reset. The
 * constructor is the only place that sets binder. Every other method checks binder for null first
 * and returns null or false when the lookup did not succeed. Each call obtains a fresh pair of
 * parcels, sends an empty request, reads one value from the reply and recycles both parcels in
 * finally.
 */
package com.alrerix.sx.idmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;

public class IdManagerClient {

    static final String TAG = "QikuIdmanager";
    /**
     * Stays null when the property check fails or any reflective step throws, and every method
     * treats null as "service unavailable".
     */
    private IBinder binder = null;

    /**
     * Codes are offsets from IBinder.FIRST_CALL_TRANSACTION, so reset, for example, sends
     * FIRST_CALL_TRANSACTION + 6. The request parcel carries nothing, so the remote side can only
     * tell calls apart by these codes.
     */
    public static int TRANSACTION_IS_ENABLED = IBinder.FIRST_CALL_TRANSACTION + 1,
            TRANSACTION_GET_ID = IBinder.FIRST_CALL_TRANSACTION + 2,
            TRANSACTION_GET_ANON_ID = IBinder.FIRST_CALL_TRANSACTION + 3,
            TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION + 4,
            TRANSACTION_GET_VERSION = IBinder.FIRST_CALL_TRANSACTION + 5,
            TRANSACTION_RESET = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_RESERVED = IBinder.FIRST_CALL_TRANSACTION + 7;
    public static final int TRANSACTION_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION + 8;

    // Binds to the "qikuid" system service, only available on 360UI builds
    public IdManagerClient() {
        try {
            // SystemProperties and ServiceManager are hidden platform classes, so they are reached
            // through reflection rather than called directly.
            Class sysPropsCls = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropsCls.getMethod("get", new Class[]{String.class, String.class});
            // get is static, so the receiver argument is ignored. The empty default means a
            // missing property yields "" and fails the contains check rather than throwing.
            String ui = (String) getMethod.invoke(sysPropsCls, new Object[] { "ro.build.uiversion", "" });
            if (ui.contains("360UI")) {
                Class<?> serviceManager = Class.forName("android.os.ServiceManager");
                if (serviceManager != null) {
                    Method getService = serviceManager.getDeclaredMethod("getService", String.class);
                    if (getService != null) {
                        // If nothing is registered under that name, getService returns null, which
                        // leaves binder null.
                        binder = (IBinder) getService.invoke(null, "qikuid");
                    }
                }
            }
        } catch (Exception e) {
            // Any reflective failure, such as a missing class or method or refused access, is
            // logged and swallowed, so construction never throws.
            Log.e(TAG, "Failure get qikuid service", e);
        }
    }

    public void reset() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a blocking, two-way call. Reset reads nothing back from the
                // reply.
                binder.transact(TRANSACTION_RESET, data, reply, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }

    public String getVersion() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_GET_VERSION, data, reply, 0);
                // The string is read before finally recycles the reply. On RemoteException the
                // method falls through to return null.
                return reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return null;
    }

    public String getId() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_GET_ID, data, reply, 0);
                return reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return null;
    }

    public String getAnonymousId() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_GET_ANON_ID, data, reply, 0);
                return reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return null;
    }

    public String getOaid() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_GET_OAID, data, reply, 0);
                return reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return null;
    }

    public boolean isSupported() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_SUPPORTED, data, reply, 0);
                // Reads the reply as a boolean, whereas isEnabled reads an int, so each read must
                // match what the service writes for that code.
                return reply.readBoolean();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return false;
    }

    public boolean isEnabled() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(TRANSACTION_IS_ENABLED, data, reply, 0);
                // Any int other than 1, such as 0 or 2, counts as disabled.
                return reply.readInt() == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return false;
    }
}
