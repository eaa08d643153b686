package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** A platform accessibility node, as the delegates receive it. */
public final class AccessibilityInfoWrapper {
    public final AccessibilityNodeInfo unwrapped;

    public AccessibilityInfoWrapper(AccessibilityNodeInfo unwrapped) {
        this.unwrapped = unwrapped;
    }
}
