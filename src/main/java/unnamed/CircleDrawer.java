/*
 * Draws one indicator dot at (cx, cy). Its size, colors and animation behaviour are read from the
 * WidgetLayoutState held by primaryStyle. The radius may be scaled, the color depends on whether
 * stateIndex equals that state's rowSpan, and FILL behaviour switches to the stroke-width paint.
 * drawCircle reads only primaryFill as a guard, primaryStyle, cx, cy and stateIndex.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CircleDrawer {
    public FillDrawer primaryFill;
    public FillDrawer secondaryFill;
    public FillDrawer tertiaryFill;
    public FillDrawer fillA;
    public FillDrawer fillB;
    public FillDrawer fillC;
    public RectShape primaryStyle;
    public RectShape secondaryStyle;
    public RectShape strokeStyle;
    public IndicatorAnimator animator;
    public int cx;
    public int cy;
    public int stateIndex;

    public final void drawCircle(Canvas canvas, boolean isActive) {
        // Nothing is drawn until primaryFill is set, even though all drawing data comes from
        // primaryStyle.
        if (this.primaryFill == null) {
            return;
        }

        RectShape style = this.primaryStyle;
        int stateValue = this.stateIndex;
        int centerX = cx;
        int centerY = cy;

        // Destructure state fields
        WidgetLayoutState state = (WidgetLayoutState) style.layoutState;
        float radius = state.width;
        int strokeWidth = state.matchConstraintMin;
        float scaleFactor = state.weight;
        int strokeColor = state.verticalBias;
        int fillColor = state.horizontalBias;
        int activeThreshold = state.rowSpan;

        // Apply scaling if conditions met
        IndicatorAnimation behaviour = state.getHorizontalBehaviour();
        // SCALE scales inactive dots and SCALE_DOWN scales active ones; width 10 with weight 0.6
        // gives radius 6.
        boolean shouldScale = (behaviour == IndicatorAnimation.SCALE && !isActive) ||
                (behaviour == IndicatorAnimation.SCALE_DOWN && isActive);
        if (shouldScale) {
            radius *= scaleFactor;
        }

        // Select color based on state
        int selectedColor = (stateValue != activeThreshold) ? fillColor : strokeColor;

        // Select paint based on behaviour
        Paint paint;
        // The dot whose stateIndex equals rowSpan takes verticalBias as its color, every other dot
        // horizontalBias. FILL on a non-matching dot draws with style.bounds at stroke width
        // matchConstraintMin.
        boolean isFillMode = (behaviour == IndicatorAnimation.FILL) && (stateValue != activeThreshold);
        if (isFillMode) {
            paint = (Paint) style.bounds;
            paint.setStrokeWidth(strokeWidth);
        } else {
            // The chosen paint is shared and its color is overwritten on every call, so it keeps
            // the last color drawn.
            paint = (Paint) style.basePaint;
        }

        // Apply color to paint
        paint.setColor(selectedColor);

        // Draw the circle
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
