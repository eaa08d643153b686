/*
 * Draws the owner's bitmap scaled to fit the view inside a 12dp margin, then draws the owner's
 * text layers over it in a unit space where the image width is 1000 units, and outlines the
 * selected layer with a dashed rounded box. A layer's x and y are fractions of the image: x times
 * 1000 and y times the image height in units give the layer's center. onDraw recomputes
 * contentRect, which hitTest and drags read, so touches can only find layers after a first draw.
 * One finger moves the topmost layer under it and two fingers scale and rotate the selected layer;
 * one undo step is pushed before the first change and state is saved when the gesture ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;

public final class StickerEditorView extends View {
    public final MultiModeToolView owner;
    /**
     * Flag value 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so the scaled bitmap is smoothed.
     */
    public final Paint bitmapPaint = new Paint(3);
    public final TextPaint textPaint = new TextPaint(1);
    public final Paint selectionPaint = new Paint(1);
    /**
     * Image bounds in view pixels, rewritten on every onDraw and read by hitTest and by one-finger
     * drags.
     */
    public final RectF contentRect = new RectF();
    public final RectF selectionRect = new RectF();
    public final Matrix bitmapMatrix = new Matrix();
    /**
     * Scratch matrix reset for each layer in hitTest so no matrix is allocated per touch.
     */
    public final Matrix inverseMatrix = new Matrix();
    public final float[] touchPoint = new float[2];
    /**
     * Layer under the current gesture, or -1; it is separate from owner.selected and is cleared on
     * up or cancel.
     */
    public int selectedIndex = -1;
    public float lastX;
    public float lastY;
    /**
     * True from the second finger going down on a selected layer until the gesture ends, and it
     * blocks one-finger moves in between.
     */
    public boolean scaling;
    /**
     * Set once the undo step for this gesture has been pushed; it gates both further edits and the
     * save on release.
     */
    public boolean dragged;
    /**
     * Finger distance, angle, text size and rotation captured when the pinch starts; moves scale
     * and rotate relative to these.
     */
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startRotation;
    /**
     * Unit scale the selection stroke and dashes were last sized for; it starts at 0, so the first
     * selected draw always sizes them.
     */
    public float lastScale;
    public final GestureDetector gestureDetector;

    public StickerEditorView(MultiModeToolView multiModeToolView, ToolActivity toolActivity) {
        super(toolActivity);
        this.owner = multiModeToolView;
        this.setBackgroundColor(toolActivity.getColor(R.color.tg_sheet_cell));
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setColor(toolActivity.getColor(R.color.tg_accent));
        this.setContentDescription(toolActivity.getString(R.string.tool_photo_text));
        // The detector receives every event in onTouchEvent before the switch below, including
        // events the switch returns early on.
        this.gestureDetector = new GestureDetector(toolActivity, new GestureHandler(this, multiModeToolView));
    }

    // Returns the index of the topmost layer under the given view point, or -1
    public final int hitTest(float touchX, float touchY) {
        RectF rectF = this.contentRect;
        // Pixels per unit: with a 500 px wide image, 1000 units give 0.5 px per unit.
        float unitScale = rectF.width() / 1000.0f;
        // Before the first onDraw the rect is empty, so the width and this scale are 0 and nothing
        // can be hit.
        if (((double) unitScale) <= 0.0) {
            return -1;
        }
        // Image height in units: a 500 x 300 px image at 0.5 px per unit is 600 units tall.
        float unitHeight = rectF.height() / unitScale;
        ArrayList arrayList = (ArrayList) this.owner.mainData;
        // Walks from the last layer down because onDraw paints in list order, so the last layer is
        // on top and must win the hit.
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            TextLayer textLayer = (TextLayer) arrayList.get(i);
            Layout layout = textLayer.buildLayout(this.textPaint);
            Matrix matrix = this.inverseMatrix;
            // Builds the inverse of the draw transform: view pixels to image offset, to units, to
            // the layer center, then unrotated, so the mapped point is relative to the unrotated
            // layer center.
            matrix.reset();
            matrix.postTranslate(-rectF.left, -rectF.top);
            float inverseScale = 1.0f / unitScale;
            matrix.postScale(inverseScale, inverseScale);
            matrix.postTranslate(-textLayer.x * 1000.0f, -textLayer.y * unitHeight);
            matrix.postRotate(-textLayer.rotation);
            float[] point = this.touchPoint;
            point[0] = touchX;
            point[1] = touchY;
            matrix.mapPoints(point);
            // Touch tolerance in units is the larger of 30% of the text size and 16dp; at 0.5 px
            // per unit on a 2x screen, 16dp is 32 px or 64 units, which beats 12 units for size 40
            // text.
            float slop = Math.max(textLayer.textSize * 0.3f, ViewFactory2.dpToPx(16.0f, this.getContext()) / unitScale);
            // The text layout is centered on the layer origin, so half its width and height bound
            // the box on each side.
            if (Math.abs(point[0]) <= (float) layout.getWidth() / 2.0f + slop
                    && Math.abs(point[1]) <= (float) layout.getHeight() / 2.0f + slop) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no bitmap nothing is drawn, not even the layers, and touches are refused below.
        Bitmap bitmap = (Bitmap) this.owner.payload;
        ArrayList arrayList = (ArrayList) this.owner.mainData;
        if (bitmap == null) {
            return;
        }
        float padding = ViewFactory2.dpToPx(12.0f, this.getContext());
        float viewWidth = (float) this.getWidth();
        float doublePadding = padding * 2.0f;
        // Fit scale is the smaller of the width and height ratios: in a 1080 x 1200 view with 36
        // px padding, a 2000 x 1000 bitmap gets min(1008/2000, 1128/1000) = 0.504, so 1008 x 504
        // centered at left 36, top 348.
        float scale = Math.min((viewWidth - doublePadding) / bitmap.getWidth(), (this.getHeight() - doublePadding) / bitmap.getHeight());
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;
        float left = ((float) this.getWidth() - scaledWidth) / 2.0f;
        float top = ((float) this.getHeight() - scaledHeight) / 2.0f;
        float right = ((float) this.getWidth() + scaledWidth) / 2.0f;
        float bottom = ((float) this.getHeight() + scaledHeight) / 2.0f;
        RectF rectF = this.contentRect;
        rectF.set(left, top, right, bottom);
        Matrix matrix = this.bitmapMatrix;
        matrix.setScale(scale, scale);
        matrix.postTranslate(rectF.left, rectF.top);
        canvas.drawBitmap(bitmap, matrix, this.bitmapPaint);
        // The save pairs with the final restore, which drops the clip, unit scaling and selection
        // transforms together.
        canvas.save();
        canvas.clipRect(rectF);
        canvas.translate(rectF.left, rectF.top);
        float unitScale = rectF.width() / 1000.0f;
        // After this scale, one canvas unit is 1/1000 of the image width, matching the unit space
        // hitTest maps into.
        canvas.scale(unitScale, unitScale);
        float unitHeight = rectF.height() / unitScale;
        for (int i = 0; i < arrayList.size(); i++) {
            // drawLayer receives unitHeight so it can place each layer's y within the image
            // height.
            MultiModeToolView.drawLayer(canvas, (TextLayer) arrayList.get(i), unitHeight, this.textPaint);
        }
        int selected = this.owner.selected;
        // owner.selected is range-checked here because it may not point into the current list.
        if (selected >= 0 && selected < arrayList.size()) {
            TextLayer textLayer = (TextLayer) arrayList.get(this.owner.selected);
            Layout layout = textLayer.buildLayout(this.textPaint);
            // The selection box is drawn last, after every layer, in the same unit space, moved to
            // the layer center and rotated like the layer.
            canvas.translate(textLayer.x * 1000.0f, textLayer.y * unitHeight);
            canvas.rotate(textLayer.rotation);
            float margin = textLayer.textSize * 0.2f;
            this.selectionRect.set(
                    -(float) layout.getWidth() / 2.0f - margin,
                    -(float) layout.getHeight() / 2.0f - margin,
                    (float) layout.getWidth() / 2.0f + margin,
                    (float) layout.getHeight() / 2.0f + margin);
            // Stroke and dash lengths are divided by the unit scale so they stay a fixed dp size
            // on screen despite the canvas scaling, and are rebuilt only when that scale changes.
            if (unitScale != this.lastScale) {
                this.lastScale = unitScale;
                this.selectionPaint.setStrokeWidth(ViewFactory2.dpToPx(1.5f, this.getContext()) / unitScale);
                float dashLength = ViewFactory2.dpToPx(6.0f, this.getContext()) / unitScale;
                float gapLength = ViewFactory2.dpToPx(4.0f, this.getContext()) / unitScale;
                this.selectionPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0.0f));
            }
            canvas.drawRoundRect(this.selectionRect, margin, margin, this.selectionPaint);
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false without a bitmap leaves the gesture unclaimed, so Android sends this
        // view no further events of it.
        Bitmap bitmap = (Bitmap) this.owner.payload;
        ArrayList arrayList = (ArrayList) this.owner.mainData;
        if (bitmap == null) {
            return false;
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getActionMasked()) {
            // ACTION_DOWN: picks the layer under the finger and, if one is found, selects it in
            // the owner.
            case 0: {
                this.selectedIndex = this.hitTest(motionEvent.getX(), motionEvent.getY());
                this.scaling = false;
                this.dragged = false;
                if (this.selectedIndex >= 0) {
                    this.owner.selectLayer(this.selectedIndex);
                    // Stops the parent from taking over the gesture so drags stay with this view.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The reference point is recorded even when no layer was hit.
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                return true;
            }
            // ACTION_MOVE: edits the layer held in selectedIndex.
            case 2: {
                if (this.selectedIndex < 0 || this.selectedIndex >= arrayList.size()) {
                    return true;
                }
                // The undo step is pushed once, before the first edit: when a pinch has started or
                // the finger has moved more than 0.5 px from the down point, since lastX only
                // advances after this.
                if (!this.dragged && (this.scaling || Math.hypot(motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY) > 0.5)) {
                    this.owner.pushUndo();
                    this.dragged = true;
                }
                if (!this.dragged) {
                    return true;
                }
                TextLayer textLayer = (TextLayer) arrayList.get(this.selectedIndex);
                // A pinch that has dropped to one finger changes nothing, as the one-finger branch
                // also requires scaling to be false.
                if (this.scaling && motionEvent.getPointerCount() >= 2) {
                    float distance = (float) Math.hypot(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                    if (this.startDistance > 0.0f) {
                        // Text size follows the finger distance ratio, clamped to 16..400:
                        // starting at 60 with fingers 150 px apart, a spread to 300 px gives 120.
                        textLayer.textSize = Math.max(16.0f, Math.min(400.0f, this.startScale * distance / this.startDistance));
                    }
                    // Rotation delta is the change in degrees of the line between the two fingers
                    // since the pinch began.
                    float angleDelta = (float) Math.toDegrees(Math.atan2(motionEvent.getY(1) - motionEvent.getY(0), motionEvent.getX(1) - motionEvent.getX(0))) - this.startAngle;
                    float rotation = this.startRotation + angleDelta;
                    // Rotations 93 and 87 snap to 90, while 95 stays 95.
                    float snapped = (float) Math.round(rotation / 90.0f) * 90.0f;
                    // Snap to the nearest right angle when within 4 degrees of it
                    textLayer.rotation = Math.abs(rotation - snapped) < 4.0f ? snapped : rotation;
                } else if (!this.scaling) {
                    // Pixel delta over pixels per unit gives units, and dividing by 1000 gives a
                    // fraction of the width: a 50 px move on a 1000 px wide image adds 0.05.
                    float unitScale = this.contentRect.width() / 1000.0f;
                    float oldX = textLayer.x;
                    textLayer.x = Math.max(0.0f, Math.min(1.0f, (motionEvent.getX() - this.lastX) / unitScale / 1000.0f + oldX));
                    float oldY = textLayer.y;
                    // Both coordinates are clamped to 0..1, keeping the layer center on the image.
                    textLayer.y = Math.max(0.0f, Math.min(1.0f, (motionEvent.getY() - this.lastY) / this.contentRect.height() + oldY));
                }
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                this.invalidate();
                return true;
            }
            // ACTION_POINTER_DOWN: a pinch starts only with exactly two fingers and a selected
            // layer, and it acts on owner.selected even if the first finger missed every layer.
            case 5: {
                if (this.owner.selected < 0 || motionEvent.getPointerCount() != 2) {
                    return true;
                }
                this.selectedIndex = this.owner.selected;
                this.scaling = true;
                this.startDistance = (float) Math.hypot(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                this.startAngle = (float) Math.toDegrees(Math.atan2(motionEvent.getY(1) - motionEvent.getY(0), motionEvent.getX(1) - motionEvent.getX(0)));
                this.startScale = ((TextLayer) arrayList.get(this.selectedIndex)).textSize;
                this.startRotation = ((TextLayer) arrayList.get(this.selectedIndex)).rotation;
                this.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            // ACTION_UP and ACTION_CANCEL: state is saved and the text editor refreshed only if
            // this gesture changed a layer.
            case 1: 
            case 3: {
                if (this.selectedIndex >= 0 && this.dragged) {
                    this.owner.saveState();
                    this.owner.refreshTextEditor();
                }
                this.selectedIndex = -1;
                this.scaling = false;
                return true;
            }
            // ACTION_POINTER_UP: the reference point moves to the finger that stays down, index 1
            // if index 0 lifted, else 0.
            case 6: {
                int remainingPointer = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.lastX = motionEvent.getX(remainingPointer);
                this.lastY = motionEvent.getY(remainingPointer);
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
