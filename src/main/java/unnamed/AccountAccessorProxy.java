package unnamed;

import android.os.IBinder;

/**
 * The account accessor of another process, reached through its binder.
 */
public class AccountAccessorProxy extends BinderProxy2 implements AccountAccessor {

    public AccountAccessorProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
