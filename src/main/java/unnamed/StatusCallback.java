/*
 * Binder-style interface delivering status updates, events and integer error codes.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {

    void onStatus(MediaInfo status);

    void onEvent(StatusEvent event);

    void onError(int error);
}
