package unnamed;

import android.os.IBinder;

/** Full-screen content callbacks of an ad, made from what runs when it closes and when it fails. */
public final class CallbackFactory {
    private CallbackFactory() {
    }

    /**
     * A callback that runs onClosed when the ad reports closing (code 0) and onFailed when it
     * reports any other code or an error.
     */
    public static ResultCallback create(Runnable onClosed, Runnable onFailed) {
        return new ResultCallback() {
            @Override
            public void onResult(MediaInfo result) {
                if (result == null || result.code == 0) {
                    onClosed.run();
                } else {
                    onFailed.run();
                }
            }

            @Override
            public void onError(Throwable error) {
                onFailed.run();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }
}
