package unnamed;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

/** Checks of built components' inputs, and the saved-state owner of a view tree. */
public final class ViewTreeSavedState {
    private ViewTreeSavedState() {
    }

    /** A builder input that must have been set; throws IllegalStateException naming it if not. */
    public static void checkRequirement(Object value, Class requirement) {
        if (value == null) {
            throw new IllegalStateException(requirement.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static SavedStateRegistryOwner findSavedStateOwner(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}
