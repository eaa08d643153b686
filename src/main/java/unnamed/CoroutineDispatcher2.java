package unnamed;

/**
 * A function of three arguments (composable content with two parameters, suspend blocks with a
 * receiver and a continuation, the watch face picker's result). The code writes and calls it as
 * invoke or onWatchFaceSaved: each default hands on to the other, so a function writes one.
 */
public interface CoroutineDispatcher2 {
    default Object invoke(Object first, Object second, Object third) {
        return onWatchFaceSaved(first, second, third);
    }

    default Object onWatchFaceSaved(Object first, Object second, Object third) {
        return invoke(first, second, third);
    }
}
