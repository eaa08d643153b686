/*
 * Binder client proxy whose call sends the request from createRequest as transaction code 1.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy2 implements RemoteService {

    public RemoteServiceProxy(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }

    @Override
    public final void call() {
        this.sendRequest(this.createRequest(), 1);
    }
}
