package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of a remote binder interface: each call obtains a Parcel headed by the
 * interface's descriptor, writes its arguments and transacts it to remote under its code.
 * transact and its other names return the reply once the remote side's exception, if any, has
 * been read; transactVoid and send drop the reply; transactOneway does not wait for one.
 */
public class BinderProxy2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy2(IBinder remote) {
        this(remote, remote == null ? null : descriptorOf(remote), (byte) 0);
    }

    public BinderProxy2(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    private static String descriptorOf(IBinder remote) {
        try {
            return remote.getInterfaceDescriptor();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        if (descriptor != null) {
            data.writeInterfaceToken(descriptor);
        }
        return data;
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    public Parcel obtainRequest() {
        return obtainData();
    }

    public Parcel createRequest() {
        return obtainData();
    }

    public Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    public Parcel transactForReply(Parcel data, int code) {
        return transact(data, code);
    }

    public Parcel transactAndReceive(Parcel data, int code) {
        return transact(data, code);
    }

    public void transactVoid(Parcel data, int code) {
        transact(data, code).recycle();
    }

    public void send(Parcel data, int code) {
        transactVoid(data, code);
    }

    public void sendRequest(Parcel data, int code) {
        transactVoid(data, code);
    }

    public void transactOneway(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
