/*
 * Declares an activity check and a factory that builds a ViewTransition for a view.
 */
package unnamed;

import android.view.View;

public interface ViewTransitionHandler {

    boolean isActive();

    ViewTransition createTransition(View view, boolean under, long keepOpenBegin, float keepOpenEnd, float startDelay, boolean leadingEdge, Input inputEvent, float positionOffset);

}
