/*
 * Installs a Compose content callback as the activity's window content. If the first child of the
 * window's content frame is already a ComposeHostView, that view is reused and only its content is
 * replaced. Otherwise a new host view is created, and the decor view gets the activity as its
 * lifecycle, view-model-store and saved-state owner wherever the lookup finds none. The new host
 * then becomes the content view with wrap-content sizing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Helper class for common Compose-related functionality.
 */

public abstract class ComposeHelper {

    /**
     * A single shared params instance that every call creating a new host passes to
     * setContentView.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );

    /** Set content on activity's window as Compose view */
    public static void setContent(ComposeHostActivity activity, Callback3 content) {

        // getChildAt(0) returns null when the content frame has no children, and null fails the
        // instanceof test below, so an empty frame leads to the creation branch.
        View parentView = ((ViewGroup) activity
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content))
                .getChildAt(0);

        ComposeHostView composeView = null;
        if (parentView instanceof ComposeHostView) {
            composeView = ((ComposeHostView) parentView);
        }

        if (composeView != null) {
            // The parent composition context is cleared before the content is set, in both
            // branches.
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            ComposeHostView target = new ComposeHostView(activity);
            target.setParentCompositionContext(null);
            target.setContent(content);
            View decorView = activity.getWindow().getDecorView();
            // register the activity as view tree owners where none is set
            if (BytesEncoder.findLifecycleOwner(decorView) == null) {
                decorView.setTag(
                        R.id.view_tree_lifecycle_owner,
                        activity
                );
            }
            if (ColorSampler.findViewModelStoreOwner(decorView) == null) {
                decorView.setTag(
                        R.id.view_tree_view_model_store_owner,
                        activity
                );
            }

            if (ViewTreeSavedState.findSavedStateOwner(decorView) == null) {
                decorView.setTag(
                        R.id.view_tree_saved_state_registry_owner,
                        activity
                );
            }

            // setContentView replaces whatever the content frame held, so the next call finds this
            // host as child 0 and takes the reuse branch.
            activity.setContentView(target, wrapContentParams);
        }
    }
}
