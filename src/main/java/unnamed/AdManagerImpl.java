package unnamed;

import android.os.IInterface;

/** The remote manager of an ad. */
public interface AdManagerImpl extends IInterface {
}
