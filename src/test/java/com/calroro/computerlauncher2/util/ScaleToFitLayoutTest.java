/*
 * Checks that ScaleToFitLayout shrinks a child larger than itself and leaves smaller and gone
 * children unscaled, by measuring it at exactly 300 by 600, laying it out and reading each child's
 * scale.
 */
package com.calroro.computerlauncher2.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleToFitLayoutTest {

    private static View child(ScaleToFitLayout layout, int width, int height) {
        View child = new View(layout.getContext());
        layout.addView(child, new FrameLayout.LayoutParams(width, height));
        return child;
    }

    @Test
    public void scalesLargeChildrenDownAndNeverUp() {
        ScaleToFitLayout layout = new ScaleToFitLayout(ApplicationProvider.getApplicationContext());
        View large = child(layout, 400, 500);
        View small = child(layout, 100, 100);
        View gone = child(layout, 900, 900);
        gone.setVisibility(View.GONE);
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 600);

        // The expected 0.75 is the width ratio 300/400, the smaller of it and the height ratio
        // 600/500 = 1.2, and both axes get it.
        assertEquals(0.75f, large.getScaleX(), 0.001f);
        assertEquals(0.75f, large.getScaleY(), 0.001f);
        // The 100 by 100 child fits, so it stays at 1 rather than growing; the 900 by 900 child
        // would need shrinking but is GONE, so it stays at 1 too.
        assertEquals(1f, small.getScaleX(), 0.001f);
        assertEquals(1f, gone.getScaleX(), 0.001f);
    }
}
