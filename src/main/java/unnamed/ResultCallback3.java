package unnamed;

import android.os.IInterface;

/**
 * Extends IInterface, so it can be used as a binder-style callback that delivers one Track.
 */
public interface ResultCallback3 extends IInterface {
    void onResult(Track track);
}
