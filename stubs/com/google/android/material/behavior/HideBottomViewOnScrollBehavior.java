/*
 * Stand-in for Material's HideBottomViewOnScrollBehavior, which Material 1.2.1 serves without the
 * renamed state (j) and running slide (k) that the app reads: it takes the place of the served
 * class, as HideViewOnScrollBehavior under the names Material's BottomAppBar calls.
 */
package com.google.android.material.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HideBottomViewOnScrollBehavior<V extends View> extends HideViewOnScrollBehavior<V> {

    public HideBottomViewOnScrollBehavior() {
    }

    public HideBottomViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdditionalHiddenOffsetY(V child, int offset) {
        setAdditionalHiddenOffset(child, offset);
    }

    public void slideUp(V child) {
        slideIn(child);
    }

    public void slideDown(V child) {
        slideOut(child);
    }
}
