package unnamed;

/** Told about the hidden-apps PIN and the views it guards. */
public interface PinCallback {
    default void onPin() {
    }

    default void onPinSet() {
        onPin();
    }

    default void onComplete() {
    }

    default void refreshView() {
    }

    default void onWidgetPicked() {
    }

    default void arrangeHomeScreen() {
    }

    default void refreshHome() {
    }
}
