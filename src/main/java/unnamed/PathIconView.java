/*
 * Draws one of 21 line icons chosen by iconType when the view is built. The constructor fills a
 * single Path once, and onDraw only fits it into a centred square and strokes it. The view also
 * takes the theme's borderless selectable background, is clickable and focusable, and dims itself
 * when disabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class PathIconView extends View
{
  public final byte iconType;
  /**
   * When true, the icon fills the view's smaller side and is stroked at 1.4 units; when false, its
   * size is capped and the stroke is 1.9.
   */
  public boolean thin;
  /**
   * Flag 1 is ANTI_ALIAS_FLAG; this one paint is reused by every draw.
   */
  public final Paint paint = new Paint(1);
  public final Path path = new Path();

  public PathIconView(Context context, int iconType) {
    super(context);
    RectF rect = new RectF();
    // Narrowed to a byte; the switch below uses the int parameter.
    this.iconType = (byte) iconType;
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setColor(context.getColor(R.color.tg_text_primary));
    TypedValue typedValue = new TypedValue();
    // Resolves the theme attribute to a background resource id; true follows references to the
    // final resource.
    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
    this.setBackgroundResource(typedValue.resourceId);
    this.setClickable(true);
    this.setFocusable(true);
    // Paths use a 24x24 grid and are scaled to the view in onDraw
    switch (iconType) {
      // Arrowhead at the left end of a line that curves down and back to the left.
      case 0:
        this.path.moveTo(9.0f, 6.0f);
        this.path.lineTo(5.0f, 10.0f);
        this.path.lineTo(9.0f, 14.0f);
        this.path.moveTo(5.0f, 10.0f);
        this.path.lineTo(14.0f, 10.0f);
        this.path.cubicTo(17.5f, 10.0f, 20.0f, 12.5f, 20.0f, 15.0f);
        this.path.cubicTo(20.0f, 17.5f, 17.5f, 19.0f, 14.0f, 19.0f);
        this.path.lineTo(10.0f, 19.0f);
        return;
      // Mirror of type 0 about x=12: each x becomes 24 minus x, so 9 becomes 15 and 20 becomes 4.
      case 1:
        this.path.moveTo(15.0f, 6.0f);
        this.path.lineTo(19.0f, 10.0f);
        this.path.lineTo(15.0f, 14.0f);
        this.path.moveTo(19.0f, 10.0f);
        this.path.lineTo(10.0f, 10.0f);
        this.path.cubicTo(6.5f, 10.0f, 4.0f, 12.5f, 4.0f, 15.0f);
        this.path.cubicTo(4.0f, 17.5f, 6.5f, 19.0f, 10.0f, 19.0f);
        this.path.lineTo(14.0f, 19.0f);
        return;
      case 2:
        // Vertical shaft ending in an arrowhead at (12,15) above an open tray.
        this.path.moveTo(12.0f, 4.0f);
        this.path.lineTo(12.0f, 15.0f);
        this.path.moveTo(7.5f, 10.5f);
        this.path.lineTo(12.0f, 15.0f);
        this.path.lineTo(16.5f, 10.5f);
        this.path.moveTo(5.0f, 15.0f);
        this.path.lineTo(5.0f, 19.0f);
        this.path.lineTo(19.0f, 19.0f);
        this.path.lineTo(19.0f, 15.0f);
        return;
      case 3: {
        Path.Direction direction = Path.Direction.CW;
        // Three circles of radius 2.5 joined by two lines whose ends sit on the rims: (9.2,10.8)
        // lies about 2.5 from the centre (7,12), so the lines do not enter the circles.
        this.path.addCircle(17.0f, 6.0f, 2.5f, direction);
        this.path.addCircle(7.0f, 12.0f, 2.5f, direction);
        this.path.addCircle(17.0f, 18.0f, 2.5f, direction);
        this.path.moveTo(9.2f, 10.8f);
        this.path.lineTo(14.8f, 7.2f);
        this.path.moveTo(9.2f, 13.2f);
        this.path.lineTo(14.8f, 16.8f);
        return;
      }
      case 4:
        // Plus sign spanning 5 to 19 on both axes.
        this.path.moveTo(12.0f, 5.0f);
        this.path.lineTo(12.0f, 19.0f);
        this.path.moveTo(5.0f, 12.0f);
        this.path.lineTo(19.0f, 12.0f);
        return;
      case 5:
        // Top bar, a small handle above it, a body tapering from 6.5–17.5 to 7.5–16.5, and two
        // inner slats.
        this.path.moveTo(4.5f, 7.0f);
        this.path.lineTo(19.5f, 7.0f);
        this.path.moveTo(9.5f, 7.0f);
        this.path.lineTo(10.0f, 4.5f);
        this.path.lineTo(14.0f, 4.5f);
        this.path.lineTo(14.5f, 7.0f);
        this.path.moveTo(6.5f, 7.0f);
        this.path.lineTo(7.5f, 19.5f);
        this.path.lineTo(16.5f, 19.5f);
        this.path.lineTo(17.5f, 7.0f);
        this.path.moveTo(10.5f, 10.5f);
        this.path.lineTo(10.5f, 16.0f);
        this.path.moveTo(13.5f, 10.5f);
        this.path.lineTo(13.5f, 16.0f);
        return;
      case 6: {
        // Rounded frame with a zigzag line and a small circle inside.
        rect.set(3.5f, 5.0f, 20.5f, 19.0f);
        Path.Direction direction = Path.Direction.CW;
        this.path.addRoundRect(rect, 2.5f, 2.5f, direction);
        this.path.moveTo(4.0f, 17.0f);
        this.path.lineTo(9.0f, 11.5f);
        this.path.lineTo(13.0f, 15.5f);
        this.path.lineTo(15.5f, 13.0f);
        this.path.lineTo(20.0f, 17.5f);
        this.path.addCircle(15.5f, 9.0f, 1.5f, direction);
        return;
      }
      case 7:
        // Check mark drawn as one polyline.
        this.path.moveTo(5.0f, 12.5f);
        this.path.lineTo(10.0f, 17.5f);
        this.path.lineTo(19.0f, 7.0f);
        return;
      case 8:
        // Two diagonals forming an X.
        this.path.moveTo(6.0f, 6.0f);
        this.path.lineTo(18.0f, 18.0f);
        this.path.moveTo(18.0f, 6.0f);
        this.path.lineTo(6.0f, 18.0f);
        return;
      case 9:
        rect.set(5.0f, 5.0f, 19.0f, 19.0f);
        // Circle of radius 7 around (12,12); angles run clockwise from 3 o'clock, so starting at
        // -60 and sweeping 300 leaves a 60-degree gap centred at the top, and the corner stroke
        // sits by the arc's start near (15.5,5.9).
        this.path.addArc(rect, -60.0f, 300.0f);
        this.path.moveTo(15.5f, 3.5f);
        this.path.lineTo(15.5f, 6.9f);
        this.path.lineTo(19.0f, 6.9f);
        return;
      case 10:
        // Vertical centre line with two lineToTwice figures whose coordinates mirror each other
        // about x=12 (9 and 15, 4 and 20).
        this.path.moveTo(12.0f, 3.5f);
        this.path.lineTo(12.0f, 20.5f);
        this.path.moveTo(9.0f, 7.0f);
        LayoutFactory.lineToTwice(this.path, 4.0f, 17.0f, 9.0f, 17.0f);
        this.path.moveTo(15.0f, 7.0f);
        LayoutFactory.lineToTwice(this.path, 20.0f, 17.0f, 15.0f, 17.0f);
        return;
      case 11:
        // Diagonal outline from the lower left, with a short cross stroke near its upper end.
        this.path.moveTo(5.0f, 19.0f);
        this.path.lineTo(5.5f, 15.5f);
        this.path.lineTo(15.5f, 5.5f);
        LayoutFactory.lineToTwice(this.path, 18.5f, 8.5f, 8.5f, 18.5f);
        this.path.moveTo(13.5f, 7.5f);
        this.path.lineTo(16.5f, 10.5f);
        return;
      case 12:
        // Two curves crossing between y=7 and y=17, each ending in an arrowhead at x=20.
        this.path.moveTo(4.0f, 7.0f);
        this.path.lineTo(8.0f, 7.0f);
        this.path.cubicTo(13.0f, 7.0f, 11.0f, 17.0f, 16.0f, 17.0f);
        this.path.lineTo(20.0f, 17.0f);
        this.path.moveTo(4.0f, 17.0f);
        this.path.lineTo(8.0f, 17.0f);
        this.path.cubicTo(13.0f, 17.0f, 11.0f, 7.0f, 16.0f, 7.0f);
        this.path.lineTo(20.0f, 7.0f);
        this.path.moveTo(17.5f, 4.5f);
        this.path.lineTo(20.0f, 7.0f);
        this.path.lineTo(17.5f, 9.5f);
        this.path.moveTo(17.5f, 14.5f);
        this.path.lineTo(20.0f, 17.0f);
        this.path.lineTo(17.5f, 19.5f);
        return;
      case 13:
        // Starts at (8,5) and continues through lineToTwice; onDraw fills this type as well as
        // stroking it.
        this.path.moveTo(8.0f, 5.0f);
        LayoutFactory.lineToTwice(this.path, 19.0f, 12.0f, 8.0f, 19.0f);
        return;
      case 14:
        // Diagonal stroke to (11,13), then three curves that leave and return to (11,13) at the
        // lower left.
        this.path.moveTo(19.5f, 4.5f);
        this.path.lineTo(11.0f, 13.0f);
        this.path.moveTo(11.0f, 13.0f);
        this.path.cubicTo(8.0f, 12.0f, 6.0f, 14.0f, 6.0f, 16.0f);
        this.path.cubicTo(6.0f, 18.0f, 5.0f, 19.0f, 4.0f, 19.5f);
        this.path.cubicTo(8.0f, 20.5f, 12.0f, 19.0f, 11.0f, 13.0f);
        return;
      case 15:
        // Rounded square split into four quarters by a centred cross.
        rect.set(4.0f, 4.0f, 20.0f, 20.0f);
        this.path.addRoundRect(rect, 2.0f, 2.0f, Path.Direction.CW);
        this.path.moveTo(12.0f, 4.0f);
        this.path.lineTo(12.0f, 20.0f);
        this.path.moveTo(4.0f, 12.0f);
        this.path.lineTo(20.0f, 12.0f);
        return;
      case 16:
        // Rounded rectangle with a divider from y=3 to 21 that overshoots its 5–19 edges, and a
        // right-pointing chevron in the right half.
        rect.set(4.0f, 5.0f, 20.0f, 19.0f);
        this.path.addRoundRect(rect, 2.0f, 2.0f, Path.Direction.CW);
        this.path.moveTo(12.0f, 3.0f);
        this.path.lineTo(12.0f, 21.0f);
        this.path.moveTo(14.5f, 9.0f);
        this.path.lineTo(17.5f, 12.0f);
        this.path.lineTo(14.5f, 15.0f);
        return;
      case 17:
        // Top bar with down-turned ends, a centre stem and a short base bar.
        this.path.moveTo(5.0f, 7.0f);
        this.path.lineTo(5.0f, 5.0f);
        this.path.lineTo(19.0f, 5.0f);
        this.path.lineTo(19.0f, 7.0f);
        this.path.moveTo(12.0f, 5.0f);
        this.path.lineTo(12.0f, 19.0f);
        this.path.moveTo(9.0f, 19.0f);
        this.path.lineTo(15.0f, 19.0f);
        return;
      case 18:
        // Open outline of a box 3.5 to 20.5 wide, finished through lineToTwice along a raised top
        // edge at y=6.
        this.path.moveTo(3.5f, 7.0f);
        this.path.lineTo(3.5f, 18.0f);
        this.path.lineTo(20.5f, 18.0f);
        this.path.lineTo(20.5f, 8.5f);
        this.path.lineTo(11.5f, 8.5f);
        LayoutFactory.lineToTwice(this.path, 9.5f, 6.0f, 4.5f, 6.0f);
        return;
      case 19:
        // Horizontal line at y=12 with two lineToTwice figures mirrored about it (9 and 15, 4 and
        // 20).
        this.path.moveTo(3.5f, 12.0f);
        this.path.lineTo(20.5f, 12.0f);
        this.path.moveTo(7.0f, 9.0f);
        LayoutFactory.lineToTwice(this.path, 17.0f, 4.0f, 17.0f, 9.0f);
        this.path.moveTo(7.0f, 15.0f);
        LayoutFactory.lineToTwice(this.path, 17.0f, 20.0f, 17.0f, 15.0f);
        return;
      case 20:
        // Rounded square offset to the lower right, with an L-shaped stroke behind it toward the
        // upper left.
        rect.set(8.5f, 8.5f, 19.5f, 19.5f);
        this.path.addRoundRect(rect, 2.0f, 2.0f, Path.Direction.CW);
        this.path.moveTo(15.5f, 5.5f);
        this.path.lineTo(15.5f, 4.5f);
        this.path.lineTo(4.5f, 4.5f);
        this.path.lineTo(4.5f, 15.5f);
        this.path.lineTo(5.5f, 15.5f);
        return;
      // Any other type leaves the path empty, so onDraw draws nothing.
      default:
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Takes the smaller view side as the icon square; unless thin, it is capped at toPixels(24).
    // If toPixels returned 48 for a 100x60 view, the side would be 48, the scale 2 and the offset
    // (26,6), and the 1.9 stroke would become 3.8 px.
    float dpToPx = Math.min((float) this.getWidth(), (float) this.getHeight());
    if (!this.thin) {
      dpToPx = Math.min(dpToPx, ViewFactory2.toPixels(24.0f, this.getContext()));
    }

    float scale = dpToPx / 24.0f;
    canvas.save();
    // Translating before scaling keeps the offset in pixels while the path stays in its own units;
    // save and restore keep this transform off other drawing.
    canvas.translate(((float)this.getWidth() - dpToPx) / 2.0f, ((float)this.getHeight() - dpToPx) / 2.0f);
    canvas.scale(scale, scale);
    float strokeWidth;
    if (this.thin) {
      strokeWidth = 1.4f;
    } else {
      strokeWidth = 1.9f;
    }
    // The width is in path units, so it grows with the scale.
    this.paint.setStrokeWidth(strokeWidth);
    if (this.iconType == 13) {
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    canvas.drawPath(this.path, this.paint);
    // Resets the style after drawing, since only type 13 uses fill and the paint persists between
    // draws.
    this.paint.setStyle(Paint.Style.STROKE);
    canvas.restore();
  }

  @Override
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    float alpha;
    if (enabled) {
      alpha = 1.0f;
    } else {
      // Disabled icons are drawn at 35% opacity; setAlpha applies to the whole view, background
      // included.
      alpha = 0.35f;
    }
    this.setAlpha(alpha);
  }
}
