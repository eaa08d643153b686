package unnamed;

import android.os.IInterface;

/** An interface of a remote service, kept with the binder it talks through. */
public interface BinderInterface extends IInterface {
}
