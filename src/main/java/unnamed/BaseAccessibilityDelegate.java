package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate that subclasses extend: set bridge on a view, and the view's calls
 * come here; what a subclass does not add is left to the platform's default (platformDelegate).
 */
public class BaseAccessibilityDelegate {
    public final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            BaseAccessibilityDelegate.this.onInitializeAccessibilityNodeInfo(host, new AccessibilityInfoWrapper(info));
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            BaseAccessibilityDelegate.this.onPopulateAccessibilityEvent(host, event);
        }
    };

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoWrapper info) {
        platformDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrapped);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        platformDelegate.onPopulateAccessibilityEvent(host, event);
    }
}
