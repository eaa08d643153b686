package unnamed;

/** Routes a clicked item to its opener and its load to its listener. */
public final class ClickHelper {
    public ClickCallback openCallback;

    public static void dispatchOpen(ClickHelper helper, ClickCallback callback, ClickResult result) {
        helper.openCallback = callback;
        if (result != null) {
            result.onResult(callback != null);
        }
    }

    public static void dispatchLoad(ClickHelper helper, Object state, Object listener) {
        if (listener instanceof ResultConsumer) {
            ((ResultConsumer) listener).accept(state);
        }
    }
}
