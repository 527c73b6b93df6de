/*
 * Declares a Binder interface for a remote device-id service that reports whether it is supported
 * and returns the OAID string. The nested Stub carries only a Proxy, which a client builds around
 * an IBinder it already holds. Each Proxy call follows one fixed sequence: obtain two Parcels,
 * write the interface token, transact synchronously, rethrow any remote exception, read the
 * result, then recycle both Parcels.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
        String getOaid() throws RemoteException;

        boolean isSupported() throws RemoteException;

abstract class Stub extends Binder implements DeviceIdInterface {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    // Client-side proxy forwarding calls to the remote device id service
    public static class Proxy implements DeviceIdInterface {
        public IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getOaid() throws RemoteException {
            String result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                // The token must match the descriptor the remote service checks, or the service
                // rejects the transaction.
                _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                // Code 1 must be the code the remote service maps to this call; flag 0 makes the
                // call block until the reply arrives.
                remote.transact(1, _data, _reply, 0);
                // A remote failure is rethrown here before the result is read.
                _reply.readException();
                result = _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public boolean isSupported() throws RemoteException {
            boolean result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                remote.transact(3, _data, _reply, 0);
                _reply.readException();
                // The service writes the boolean as an int, so any non-zero value means true.
                result = _reply.readInt() != 0;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }
    }
}

}
