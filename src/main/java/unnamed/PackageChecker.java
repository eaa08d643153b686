package unnamed;

import android.content.Context;

/** Which tool categories the explore screen offers on this device. */
public final class PackageChecker {
    private PackageChecker() {
    }

    /**
     * A tool that the category opens with, or null when the category has no screen of its own
     * (the top-level ones) or none of its tools is available here.
     */
    public static Tool isInstalled(Context context, String categoryName) {
        AppCategory category = AppCategory.valueOf(categoryName);
        if (category.isTopLevel()) {
            return null;
        }
        for (Tool tool : Tool.values()) {
            if (tool.category == category && tool.isAvailable(context)) {
                return tool;
            }
        }
        return null;
    }
}
