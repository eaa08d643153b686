package unnamed;

/**
 * Told when a cancellable operation was cancelled through its signal. No part of the app waits
 * on such a cancellation besides the signal itself, so there is nothing more to do.
 */
public final class CancelCallbacks {

    private CancelCallbacks() {
    }

    public static void onCancelled() {
    }
}
