package unnamed;

/** Told how an ad load went, and when the shown ad is dismissed. */
public interface AdCallback {
    default Object onResult(Object result) {
        return null;
    }

    default void onDataReady(AdLoadError error) {
    }

    default void onDismiss() {
    }
}
