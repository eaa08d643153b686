package unnamed;

import android.os.IInterface;

/** The remote builder of native ads. */
public interface NativeAdBuilder extends IInterface {
}
