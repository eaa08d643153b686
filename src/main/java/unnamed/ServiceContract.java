package unnamed;

import android.os.IInterface;

/** The interface a service's binder (a ServiceBinderBase) offers to its clients. */
public interface ServiceContract extends IInterface {
}
