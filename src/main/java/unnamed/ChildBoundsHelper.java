package unnamed;

import android.view.View;

/** Where a list's children start and end along its axis, and the list's padded bounds. */
public interface ChildBoundsHelper {
    int decoratedStart(View view);

    int decoratedEnd(View view);

    int startAfterPadding();

    int endAfterPadding();

    View childAt(int index);
}
