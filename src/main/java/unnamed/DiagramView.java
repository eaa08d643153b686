/*
 * Draws one scaled sketch made of a polygon, an ellipse, or both, plus a list of annotations.
 * setPolygon and the add methods replace or append shape data and call invalidate, so each change
 * repaints. ellipse has no setter: onDraw reads it straight from the field as centre x, centre y,
 * x radius and y radius. Each onDraw first runs fit, which measures the bounding box of every
 * point and sets minX, minY, scale and the offsets. sx and sy read those values, so they are only
 * valid after fit has returned true in the same draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * The geometry tool's sketch of the solved shape: a polygon (x,y pairs) or an ellipse (centre x,
 * y and radii), with labelled sides, helper lines, radii and free labels. Shape coordinates have
 * y pointing up; the sketch is scaled to fit the view.
 */
public final class DiagramView extends View {
    /** What an annotation draws. */
    public static final int SIDE = 0, LINE = 1, RADIUS = 2, LABEL = 3;

    /**
     * One sketch element. Its kind decides how onDraw draws it, but fit counts both endpoints
     * towards the bounding box for every kind, labels included.
     */
    public static final class Annotation {
        public final int kind;
        public final double x1, y1, x2, y2;
        public final String text;

        public Annotation(int kind, double x1, double y1, double x2, double y2, String text) {
            this.kind = kind;
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.text = text;
        }
    }

    public final ArrayList<Annotation> annotations = new ArrayList<>();
    public double[] polygon;
    public double[] ellipse;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF oval = new RectF();
    private double minX, minY, scale, offsetX, offsetY;

    public DiagramView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int accent = context.getColor(R.color.tg_accent);
        // Keeps the accent's RGB and replaces its alpha with 0x33, about 20% opaque.
        fillPaint.setColor((accent & 0x00FFFFFF) | 0x33000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.5f * density);
        strokePaint.setColor(accent);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(context.getColor(R.color.tg_text_secondary));
        // Dashes 6 dp long with 4 dp gaps, so helper lines differ from the solid outline drawn by
        // strokePaint.
        linePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight(Math.round(180 * density));
    }

    /**
     * Takes x,y pairs in shape units. onDraw needs at least two pairs before it draws anything,
     * and fit and onDraw both ignore an odd trailing value.
     */
    public final void setPolygon(double... points) {
        polygon = points;
        invalidate();
    }

    public final void addSide(double x1, double y1, double x2, double y2, String label) {
        annotations.add(new Annotation(SIDE, x1, y1, x2, y2, label));
        invalidate();
    }

    public final void addLine(double x1, double y1, double x2, double y2, String label) {
        annotations.add(new Annotation(LINE, x1, y1, x2, y2, label));
        invalidate();
    }

    /** A radius from the centre (0, 0) out to (x, y). */
    public final void addRadius(double x, double y, String label) {
        // Starts at (0, 0), so the radius only meets the ellipse's rim when the ellipse is centred
        // on the origin.
        annotations.add(new Annotation(RADIUS, 0, 0, x, y, label));
        invalidate();
    }

    public final void addLabel(double x, double y, String label) {
        // Stores the same point as both ends, so its midpoint in onDraw is the point itself and
        // fit still takes it into account.
        annotations.add(new Annotation(LABEL, x, y, x, y, label));
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when there are no points or the view has no size yet. Everything below
        // needs the values that fit sets.
        if (!fit()) {
            return;
        }
        if (polygon != null && polygon.length >= 4) {
            path.reset();
            path.moveTo(sx(polygon[0]), sy(polygon[1]));
            for (int i = 2; i + 1 < polygon.length; i += 2) {
                path.lineTo(sx(polygon[i]), sy(polygon[i + 1]));
            }
            path.close();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        if (ellipse != null) {
            // The top edge comes from the larger y (centre y plus the y radius) because sy flips
            // the axis.
            oval.set(sx(ellipse[0] - ellipse[2]), sy(ellipse[1] + ellipse[3]),
                    sx(ellipse[0] + ellipse[2]), sy(ellipse[1] - ellipse[3]));
            canvas.drawOval(oval, fillPaint);
            canvas.drawOval(oval, strokePaint);
        }
        // One text height is the offset unit for every label below.
        float gap = textPaint.getTextSize();
        for (Annotation a : annotations) {
            float x1 = sx(a.x1), y1 = sy(a.y1), x2 = sx(a.x2), y2 = sy(a.y2);
            // Only lines and radii draw a stroke. A side draws only its label, and a free label
            // has no line.
            if (a.kind == LINE || a.kind == RADIUS) {
                canvas.drawLine(x1, y1, x2, y2, linePaint);
            }
            if (a.text == null || a.text.isEmpty()) {
                continue;
            }
            float mx = (x1 + x2) / 2f, my = (y1 + y2) / 2f;
            if (a.kind == SIDE) {
                // Outside the shape: away from the view's centre.
                float dx = mx - getWidth() / 2f, dy = my - getHeight() / 2f;
                // Clamped to 1e-3 so a midpoint exactly at the view's centre does not divide by
                // zero. It then gets no shift, since dx and dy are both 0.
                float length = (float) Math.max(1e-3, Math.hypot(dx, dy));
                mx += dx / length * gap;
                my += dy / length * gap;
            } else if (a.kind != LABEL) {
                // Lines and radii raise their label half a text height above the midpoint, so it
                // sits off the dashed stroke.
                my -= gap / 2f;
            }
            // ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline until the text's vertical centre lands on my.
            canvas.drawText(a.text, mx, my - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    /** Works out the scale that fits everything with room for labels; false when empty. */
    private boolean fit() {
        // Starts from opposite extremes so the first point sets both bounds. If no point arrives,
        // minX stays above maxX and fit returns false.
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        minX = Double.MAX_VALUE;
        minY = Double.MAX_VALUE;
        if (polygon != null) {
            for (int i = 0; i + 1 < polygon.length; i += 2) {
                minX = Math.min(minX, polygon[i]);
                maxX = Math.max(maxX, polygon[i]);
                minY = Math.min(minY, polygon[i + 1]);
                maxY = Math.max(maxY, polygon[i + 1]);
            }
        }
        if (ellipse != null) {
            minX = Math.min(minX, ellipse[0] - ellipse[2]);
            maxX = Math.max(maxX, ellipse[0] + ellipse[2]);
            minY = Math.min(minY, ellipse[1] - ellipse[3]);
            maxY = Math.max(maxY, ellipse[1] + ellipse[3]);
        }
        for (Annotation a : annotations) {
            minX = Math.min(minX, Math.min(a.x1, a.x2));
            maxX = Math.max(maxX, Math.max(a.x1, a.x2));
            minY = Math.min(minY, Math.min(a.y1, a.y2));
            maxY = Math.max(maxY, Math.max(a.y1, a.y2));
        }
        if (minX > maxX || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // A floor of 1e-9 keeps a single point or a flat line from dividing by zero. The min below
        // then picks the other axis.
        double width = Math.max(maxX - minX, 1e-9);
        double height = Math.max(maxY - minY, 1e-9);
        float margin = textPaint.getTextSize() * 2.5f;
        // Leaves 2.5 text heights free on every side. Example: a 400×300 view with 26 px text and
        // a 4×2 shape gives a margin of 65 and scale = min(270/4, 170/2) = 67.5, so the shape
        // covers 270×135 px.
        scale = Math.min((getWidth() - 2 * margin) / width, (getHeight() - 2 * margin) / height);
        // A view smaller than twice the margin gives a negative scale, and the sketch is skipped.
        if (scale <= 0 || Double.isInfinite(scale) || Double.isNaN(scale)) {
            return false;
        }
        // Centres the scaled box. In the example, offsetX = (400 - 270)/2 = 65 and offsetY = (300
        // - 135)/2 = 82.5.
        offsetX = (getWidth() - width * scale) / 2;
        offsetY = (getHeight() - height * scale) / 2;
        return true;
    }

    private float sx(double x) {
        return (float) (offsetX + (x - minX) * scale);
    }

    /**
     * Measures from the bottom edge. In the example, minY maps to 300 - 82.5 = 217.5 and maxY to
     * 82.5.
     */
    private float sy(double y) {
        // Shape y points up, screen y down.
        return (float) (getHeight() - offsetY - (y - minY) * scale);
    }
}
