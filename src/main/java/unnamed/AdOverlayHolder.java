package unnamed;

import android.os.IInterface;

/** The remote full-screen overlay of an ad. */
public interface AdOverlayHolder extends IInterface {
}
