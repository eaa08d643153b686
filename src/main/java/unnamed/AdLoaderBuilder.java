package unnamed;

import android.os.IInterface;

/** The remote builder of ad loaders. */
public interface AdLoaderBuilder extends IInterface {
}
