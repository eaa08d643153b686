package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/** The binder the messaging service answers on; the first answer completes the task source. */
public final class ServiceConnectionStub extends Binder {
    public final MessagingClient client;
    public final TaskSource source;

    public ServiceConnectionStub(MessagingClient client, TaskSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        source.trySetResult(null);
        return true;
    }
}
