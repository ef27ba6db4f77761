/*
 * Binder interface for registering and unregistering an IOaidCallback with a remote OAID service.
 * Proxy2 is the client side. Each call writes the interface token and the callback as a strong
 * binder into pooled Parcels, and sends them with a blocking transact on the wrapped IBinder. It
 * then rethrows any exception reported in the reply and recycles both parcels.
 */
package com.alrerix.sx.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOaidService extends IInterface {
    public static abstract class Stub extends Binder implements IOaidService {
        public static final int NO_FLAGS = 0;

        public static class Proxy2 implements IOaidService {
            public IBinder remote;

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * Wraps the given remote IBinder as it is; no interface check is done here.
             */
            public Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(com.alrerix.sx.oaid.IOaidCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side enforces, or the remote
                    // side rejects the call.
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A non-null callback must be an IOaidCallback.Stub, or the cast throws
                    // ClassCastException before anything is sent. A null callback is written as a
                    // null binder.
                    data.writeStrongBinder(((callback != null) ? (com.alrerix.sx.oaid.IOaidCallback.Stub) callback : null));
                    // Flags 0 make this a two-way call that blocks until the reply arrives.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int unused = Stub.NO_FLAGS;
                    }
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels come from a shared pool and are returned in finally, even if
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void unregisterCallback(com.alrerix.sx.oaid.IOaidCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(((callback != null) ? (com.alrerix.sx.oaid.IOaidCallback.Stub) callback : null));
                    // Builds the same parcel as registerCallback but sends it under a different
                    // transaction code.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int unused = Stub.NO_FLAGS;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    public void registerCallback(com.alrerix.sx.oaid.IOaidCallback callback) throws android.os.RemoteException;
    public void unregisterCallback(com.alrerix.sx.oaid.IOaidCallback callback) throws android.os.RemoteException;
}
