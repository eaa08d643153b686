/*
 * Draws twelve drum pads in a grid and plays them on touch. Each finger that goes down, first or
 * additional, is mapped to a pad by padAt, plays that pad's sample once the tool's samples are
 * ready, and sets the pad's level to 1. onDraw tints each pad toward white by its level, lowers
 * levels by the time since the last frame, and asks for another frame while any pad is still lit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The drum machine's twelve pads: tapping one plays its drum, and a pad flashes when it plays
 * (levels, 1 at a hit, fading to 0).
 */
public final class DotMatrixState extends View {
    public final DrumMachineTool tool;
    /**
     * One flash level per pad, from 0 to 1.
     */
    public final float[] levels = new float[12];
    public final String[] names = new String[12];
    public final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cell = new RectF();
    /**
     * Time of the previous fading frame, or 0 when no fade is running.
     */
    public long lastFrame;

    public DotMatrixState(DrumMachineTool tool, Context context) {
        super(context);
        this.tool = tool;
        for (int i = 0; i < 12; i++) {
            names[i] = context.getString(DrumMachineTool.drumNameResIds[i]);
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(tool.dpToPx(13));
        setContentDescription(context.getString(R.string.ap_drums_pads));
    }

    /** Four columns on a wide view, three otherwise. */
    public final int columns() {
        return getWidth() > getHeight() ? 4 : 3;
    }

    /**
     * Example: a 600 by 400 view has 4 columns and 3 rows; a touch at (450, 150) gives column 3
     * and row 1, so pad 7. Touches outside the view, or a view of zero size, give -1.
     */
    public final int padAt(float x, float y) {
        int columns = columns();
        int rows = 12 / columns;
        if (getWidth() == 0 || getHeight() == 0) {
            return -1;
        }
        int column = (int) (x * columns / getWidth());
        int row = (int) (y * rows / getHeight());
        if (column < 0 || column >= columns || row < 0 || row >= rows) {
            return -1;
        }
        return row * columns + column;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // The action index picks the finger that just went down, so a second finger on another
            // pad plays as well.
            int index = event.getActionIndex();
            int pad = padAt(event.getX(index), event.getY(index));
            if (pad >= 0) {
                // Samples are made in the background; until then a tap only flashes.
                short[] samples = tool.samples[pad];
                if (tool.samplesReady && samples != null) {
                    tool.player.play(samples, DrumMachineTool.padVolumes[pad], 0);
                }
                levels[pad] = 1f;
                postInvalidateOnAnimation();
            }
            return true;
        }
        // Other events are consumed, except a cancel, which goes to the default handling.
        return action != MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // A flash fades out over about a quarter of a second.
        float fade = lastFrame == 0 ? 0f : Math.min(1f, (now - lastFrame) / 250f);
        lastFrame = now;
        int columns = columns();
        int rows = 12 / columns;
        float gap = tool.dpToPx(6);
        // Each cell is offset by one gap and drawn one gap short, leaving equal gaps between pads
        // and at the edges.
        float width = (getWidth() - gap) / columns;
        float height = (getHeight() - gap) / rows;
        boolean animating = false;
        for (int i = 0; i < 12; i++) {
            float left = (i % columns) * width + gap;
            float top = (i / columns) * height + gap;
            cell.set(left, top, left + width - gap, top + height - gap);
            int colour = DrumMachineTool.padColors[i];
            float level = levels[i];
            // A playing pad is drawn brighter, toward white.
            int red = (int) (Color.red(colour) + (255 - Color.red(colour)) * level * 0.6f);
            int green = (int) (Color.green(colour) + (255 - Color.green(colour)) * level * 0.6f);
            int blue = (int) (Color.blue(colour) + (255 - Color.blue(colour)) * level * 0.6f);
            padPaint.setColor(Color.rgb(red, green, blue));
            float radius = tool.dpToPx(14);
            canvas.drawRoundRect(cell, radius, radius, padPaint);
            // Shifting by half of ascent plus descent centres the text vertically in the cell.
            canvas.drawText(names[i], cell.centerX(), cell.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f,
                    textPaint);
            if (level > 0f) {
                levels[i] = Math.max(0f, level - fade);
                animating = true;
            }
        }
        if (animating) {
            postInvalidateOnAnimation();
        } else {
            // Reset so the next hit does not count the idle time as one long frame.
            lastFrame = 0;
        }
    }
}
