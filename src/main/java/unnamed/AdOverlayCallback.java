package unnamed;

import android.os.IInterface;

/** A wrapped object (context or view) handed to the remote ad creators. */
public interface AdOverlayCallback extends IInterface {
}
