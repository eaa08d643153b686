package unnamed;

import java.util.ArrayList;

/** Receives a refreshed list, or is told that a widget has been picked. */
public interface ListResultListener {
    default void onRefresh(ArrayList list) {
    }

    default void onWidgetPicked() {
    }
}
