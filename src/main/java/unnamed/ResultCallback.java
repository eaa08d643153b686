package unnamed;

import android.os.IInterface;

/**
 * Extending IInterface means implementors must supply asBinder(). onResult delivers one MediaInfo
 * per call.
 */
public interface ResultCallback extends IInterface {
    void onResult(MediaInfo result);

    /** A result of any type; by default it is taken as a MediaInfo. */
    default void onResult(Object result) {
        onResult((MediaInfo) result);
    }

    /** The same as onResult, under the name that some callers use. */
    default void process(Object result) {
        onResult(result);
    }

    /** The same as onResult, under the name that some callers use. */
    default void postResult(Object result) {
        onResult(result);
    }

    /** The same as onError, under the name that some callers use. */
    default void onFailure(Throwable error) {
        onError(error);
    }

    @Override
    default android.os.IBinder asBinder() {
        return null;
    }

    /** Told that the work failed; by default the failure is ignored. */
    default void onError(Throwable error) {
    }
}
