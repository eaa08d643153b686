package unnamed;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;

/**
 * Hands window insets and received content to a view. dispatchApplyInsets gives the insets that
 * the view's hierarchy leaves after applying them; receiveContent gives the part of the content
 * that the view did not take, or null when it took everything.
 */
public final class ContentCommitter {
    private ContentCommitter() {
    }

    public static WindowInsetsWrapper dispatchApplyInsets(View view, WindowInsetsWrapper insets) {
        WindowInsets platform = insets.impl;
        if (platform == null) {
            return insets;
        }
        WindowInsets result = view.dispatchApplyWindowInsets(platform);
        return result.equals(platform) ? insets : new WindowInsetsWrapper(result);
    }

    public static Object receiveContent(Object target, Object payload) {
        if (Build.VERSION.SDK_INT >= 31 && target instanceof View && payload instanceof ContentInfo) {
            return ((View) target).performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
