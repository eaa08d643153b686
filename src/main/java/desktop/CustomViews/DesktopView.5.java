package desktop.CustomViews;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import unnamed.DimenUtils;
import unnamed.DesktopWidget;

/**
 * Desktop container whose mViews holds its widgets. drawWidgetRect paints the resize outline and
 * drag handles for one of them.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    Paint mGridPaint;
    DesktopWidget currentView;
    public ArrayList<DesktopWidget> mViews = new ArrayList<>();
    /**
     * Latest touch point, x then y, compared against this view's own width and height.
     * drawWidgetRect only reads it.
     */
    public final int[] lastTouchMoveXY = new int[2];
    /**
     * Holds the last touch point that passed the size and edge limits for the active handle.
     * Drawing falls back to it whenever lastTouchMoveXY is rejected.
     */
    private final int[] lastTouchDrawingXY = new int[2];
    /**
     * 1 selects xP/yP when drawing the outline, and any other value selects xL/yL.
     */
    public int orientation = 0;
    String resizeRect;
    final Context mContext;
    Paint mCirclePaint;

    /**
     * Draws the resize outline for widget i with mGridPaint and its handles with mCirclePaint.
     * While a handle named in resizeRect is dragged, only that handle is drawn. The dragged side
     * or corner follows the touch and the opposite sides stay fixed.
     */
    private void drawWidgetRect(Canvas canvas, int i) {
        // A null reference, an index outside mViews or a missing paint draws nothing and leaves
        // lastTouchDrawingXY unchanged.
        if (canvas != null && this.mViews != null && this.mContext != null && i >= 0 && i < this.mViews.size() && this.lastTouchMoveXY.length >= 2 && this.lastTouchDrawingXY.length >= 2 && this.mGridPaint != null && this.mCirclePaint != null) {
            DesktopWidget desktopWidget = this.mViews.get(i);
            // Only widgets with isResizeEnabled get an outline. currentView must also be set,
            // because the size limits below are measured from its bounds rather than from
            // desktopWidget's.
            if (desktopWidget != null && desktopWidget.view != null && desktopWidget.isResizeEnabled && this.currentView != null && this.currentView.view != null) {
                // This is the handle radius. The outline sits 10 dp (next line) outside the widget
                // on every side, and the handles are centred on that outset line. For example, if
                // 10 dp converts to 20 px, a widget at x 100 with width 300 gets its right handles
                // centred at x 420.
                float convertDpToPixel3 = DimenUtils.convertDpToPixel(7.0f, this.mContext);
                float convertDpToPixel4 = DimenUtils.convertDpToPixel(10.0f, this.mContext);
                // These are the edge midpoints of the widget's current bounds. height and height2
                // are the vertical centre, used for the left and right handles. width and width2
                // are the horizontal centre, used for the top and bottom handles. Each pair holds
                // the same value under two names.
                float x = desktopWidget.view.getX();
                float y = desktopWidget.view.getY();
                float height = y + (desktopWidget.view.getHeight() / 2.0f);
                float x2 = desktopWidget.view.getX() + desktopWidget.view.getWidth();
                float y2 = desktopWidget.view.getY();
                float height2 = y2 + (desktopWidget.view.getHeight() / 2.0f);
                float x3 = desktopWidget.view.getX();
                float width = (desktopWidget.view.getWidth() / 2.0f) + x3;
                float y3 = desktopWidget.view.getY();
                float x4 = desktopWidget.view.getX();
                float width2 = x4 + (desktopWidget.view.getWidth() / 2.0f);
                float y4 = desktopWidget.view.getY() + desktopWidget.view.getHeight();
                String str = this.resizeRect;
                // Map the grabbed resize handle to the case handled below
                int c;
                // resizeRect must be non-null here, because switching on a null String throws
                // NullPointerException. Any name not listed maps to -1 and takes the default
                // branch, which draws the full outline with all eight handles.
                switch (str) {
                    case "bottom_left_rect":
                        c = 0;
                        break;
                    case "right_rect":
                        c = 1;
                        break;
                    case "top_left_rect":
                        c = 2;
                        break;
                    case "top_rect":
                        c = 3;
                        break;
                    case "bottom_rect":
                        c = 4;
                        break;
                    case "top_right_rect":
                        c = 5;
                        break;
                    case "bottom_right_rect":
                        c = 6;
                        break;
                    case "left_rect":
                        c = 7;
                        break;
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    case 0:
                        // A move is accepted only if the widget stays over 100 dp wide and over
                        // 100 dp tall, measured from currentView's right and top edges. The touch
                        // must also stay more than 20 dp clear of this view's left and bottom
                        // edges. An accepted point is copied into lastTouchDrawingXY. A rejected
                        // point falls through and the outline is redrawn at the last accepted
                        // point, so it stops at the limit instead of following the finger.
                        if (((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0]) > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] - this.currentView.view.getY() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DimenUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr = this.lastTouchDrawingXY;
                            int[] iArr2 = this.lastTouchMoveXY;
                            iArr[0] = iArr2[0];
                            iArr[1] = iArr2[1];
                            // orientation 1 takes the fixed sides from xP/yP, and any other value
                            // takes them from xL/yL. Every branch below makes the same choice.
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 1:
                        // Worked example, if 100 dp converts to 200 px and 20 dp to 40 px: with
                        // currentView's left at 100 px in a 1080 px wide view, touch x must lie
                        // strictly between 300 and 1040. A touch at 250 is rejected, and the right
                        // edge stays where it was last drawn.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            // Both coordinates are copied, although this handle moves only the
                            // right edge. Only x is read back from lastTouchDrawingXY below.
                            int[] iArr3 = this.lastTouchDrawingXY;
                            int[] iArr4 = this.lastTouchMoveXY;
                            iArr3[0] = iArr4[0];
                            iArr3[1] = iArr4[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 2:
                        // Top-left corner: both size limits are measured back from currentView's
                        // right and bottom edges. The touch must stay more than 20 dp from this
                        // view's left and top edges.
                        if ((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0] > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DimenUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr5 = this.lastTouchDrawingXY;
                            int[] iArr6 = this.lastTouchMoveXY;
                            iArr5[0] = iArr6[0];
                            iArr5[1] = iArr6[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 3:
                        // Top edge: only vertical limits apply, and the touch's x is ignored.
                        if (this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr7 = this.lastTouchDrawingXY;
                            int[] iArr8 = this.lastTouchMoveXY;
                            iArr7[0] = iArr8[0];
                            iArr7[1] = iArr8[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(width, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(width, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 4:
                        // Bottom edge: the touch must be more than 100 dp below currentView's top
                        // and more than 20 dp above this view's bottom.
                        if (this.lastTouchMoveXY[1] - this.currentView.view.getY() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr9 = this.lastTouchDrawingXY;
                            int[] iArr10 = this.lastTouchMoveXY;
                            iArr9[0] = iArr10[0];
                            iArr9[1] = iArr10[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(width2, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(width2, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 5:
                        // Top-right corner: width is measured from currentView's left edge and
                        // height from its bottom edge. The touch must stay more than 20 dp inside
                        // this view's right and top edges.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DimenUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] > DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr11 = this.lastTouchDrawingXY;
                            int[] iArr12 = this.lastTouchMoveXY;
                            iArr11[0] = iArr12[0];
                            iArr11[1] = iArr12[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(desktopWidget.xP - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(desktopWidget.xL - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(desktopWidget.xP - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(desktopWidget.xL - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 6:
                        // Bottom-right corner: both the left and top sides come from the stored
                        // xP/yP or xL/yL. Only the right and bottom sides follow the touch.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] - this.currentView.view.getY() > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DimenUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr13 = this.lastTouchDrawingXY;
                            int[] iArr14 = this.lastTouchMoveXY;
                            iArr13[0] = iArr14[0];
                            iArr13[1] = iArr14[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(desktopWidget.xP - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(desktopWidget.xL - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(desktopWidget.xP - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(desktopWidget.xL - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 7:
                        // Left edge: the touch must be more than 100 dp left of currentView's
                        // right edge and more than 20 dp from this view's left edge.
                        if ((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0] > DimenUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DimenUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr15 = this.lastTouchDrawingXY;
                            int[] iArr16 = this.lastTouchMoveXY;
                            iArr15[0] = iArr16[0];
                            iArr15[1] = iArr16[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                        return;
                    default:
                        // With no handle grabbed, the whole outline is drawn. Handles go at the
                        // four edge midpoints and the four corners, all on the 10 dp outset.
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(x - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(width, y3 - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(width2, y4 + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        // f and f2 are the top and bottom outset lines shared by the four corner
                        // handles.
                        float f = y3 - convertDpToPixel4;
                        canvas.drawCircle(x - convertDpToPixel4, f, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, f, convertDpToPixel3, this.mCirclePaint);
                        float f2 = y4 + convertDpToPixel4;
                        canvas.drawCircle(x - convertDpToPixel4, f2, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, f2, convertDpToPixel3, this.mCirclePaint);
                        return;
                }
            }
        }
    }
}
