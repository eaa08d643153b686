package unnamed;

import android.os.IInterface;

/**
 * Extending IInterface means implementors must supply asBinder(). onResult delivers one MediaInfo
 * per call.
 */
public interface ResultCallback extends IInterface {
    void onResult(MediaInfo result);

    /** Told that the work failed; by default the failure is ignored. */
    default void onError(Throwable error) {
    }
}
