/*
 * Draws and edits a drum pattern of 12 pad rows by 16 step columns; each row is a bit mask in the
 * sequencer's patternBits, where bit n is step n. A touch on a cell picks set or clear mode from
 * that cell's state, and a drag applies the same mode to every cell it crosses. Each change saves
 * the pattern and may preview the pad's sound. Drawing puts colored row labels in a left column,
 * highlights the column of the last played step, and tints empty cells on every fourth step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class StepGridView extends View {
    public final DrumMachineTool sequencer;
    public final Paint activePaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stepPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cellRect = new RectF();
    /**
     * One name per pad, loaded in the constructor from drumNameResIds.
     */
    public final String[] rowLabels = new String[12];

    /** 1 while a drag sets steps, 0 while it clears them, -1 when not dragging. */
    public int touchMode = -1;

    public StepGridView(DrumMachineTool sequencer, Context ctx) {
        super(ctx);
        this.sequencer = sequencer;
        stepPaint.setColor(ctx.getColor(R.color.tg_sheet_cell));
        accentPaint.setColor(ctx.getColor(R.color.tg_sheet_cell));
        accentPaint.setAlpha(255);
        // Same cell color with a translucent black tint on top, used for the empty cells of every
        // fourth step.
        accentPaint.setColorFilter(new PorterDuffColorFilter(0x14000000, PorterDuff.Mode.SRC_ATOP));
        highlightPaint.setColor(ctx.getColor(R.color.tg_accent));
        // Accent color at alpha 60 of 255, used for the play-position column.
        highlightPaint.setAlpha(60);
        labelPaint.setColor(ctx.getColor(R.color.tg_text_primary));
        labelPaint.setTextSize(sequencer.dpToPx(12));
        for (int i = 0; i < 12; i++)
            rowLabels[i] = ctx.getString(DrumMachineTool.drumNameResIds[i]);
        setContentDescription(ctx.getString(R.string.ap_drums_sequencer));
    }

    // Sizes the row-label column to fit the longest label, capped so the grid keeps most of the width.
    public final float measureLabelWidth() {
        float widest = 0f;
        for (String s : rowLabels) widest = Math.max(widest, labelPaint.measureText(s));
        return Math.min(widest + sequencer.dpToPx(10), getWidth() * 0.28f);
    }

    public final void toggleStep(int pad, int step) {
        int before = sequencer.patternBits[pad];
        DrumMachineTool st = sequencer;
        // Sets or clears bit step, so step 3 uses mask 8; setting a bit that is already set
        // changes nothing.
        if (touchMode == 1) st.patternBits[pad] = st.patternBits[pad] | (1 << step);
        else st.patternBits[pad] = st.patternBits[pad] & ~(1 << step);
        // Only a real change plays a preview, saves and redraws, so dragging over cells that
        // already match stays silent; the preview sounds only in set mode, while the sequencer is
        // stopped and the samples are loaded.
        if (before != st.patternBits[pad]) {
            if (touchMode == 1 && !st.playing && st.samplesReady)
                st.player.play(st.samples[pad], DrumMachineTool.padVolumes[pad], 0);
            sequencer.savePattern();
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float labelWidth = measureLabelWidth();
        // For example, a width of 1000 and a label width of 200 give 50 px columns; the gap is 10%
        // of the smaller cell side, with a minimum of 1 px.
        float col = (getWidth() - labelWidth) / 16.0f;
        float row = getHeight() / 12.0f;
        float gap = Math.max(1f, Math.min(col, row) * 0.10f);

        // A negative lastPlayedStep means there is no column to highlight.
        if (sequencer.lastPlayedStep >= 0)
            canvas.drawRect(labelWidth + sequencer.lastPlayedStep * col, 0, labelWidth + (sequencer.lastPlayedStep + 1) * col,
                    getHeight(), highlightPaint);

        for (int pad = 0; pad < 12; pad++) {
            float top = pad * row;
            labelPaint.setColor(DrumMachineTool.padColors[pad]);
            labelPaint.setFakeBoldText(true);
            canvas.save();
            // Clips each label to its row and stops 4 dp short of the column edge, so long names
            // are cut off instead of overlapping the grid.
            canvas.clipRect(0, top, labelWidth - sequencer.dpToPx(4), top + row);
            // Puts the baseline a third of the text size below the row's middle, which roughly
            // centers the text vertically.
            float baseline = top + row / 2f + labelPaint.getTextSize() / 3f;
            canvas.drawText(rowLabels[pad], 0, baseline, labelPaint);
            canvas.restore();
            for (int step = 0; step < 16; step++) {
                float left = GridMath.cellLeft(step, col, labelWidth, gap);
                cellRect.set(left, top + gap, (step + 1) * col + labelWidth - gap, top + row - gap);
                boolean on = (sequencer.patternBits[pad] & (1 << step)) != 0;
                Paint cellPaint;
                if (on) {
                    cellPaint = activePaint;
                    cellPaint.setColor(DrumMachineTool.padColors[pad]);
                } else {
                    // Empty cells at steps 0, 4, 8 and 12 use the tinted paint, marking groups of
                    // four.
                    cellPaint = step % 4 == 0 ? accentPaint : stepPaint;
                }
                canvas.drawRoundRect(cellRect, gap * 2, gap * 2, cellPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Natural height is 34 dp per row; an exact height spec can only make it taller, and any
        // other mode gets the natural height.
        int natural = sequencer.dpToPx(34) * 12;
        int height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY
                ? Math.max(natural, View.MeasureSpec.getSize(heightSpec)) : natural;
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float labelWidth = measureLabelWidth();
        float col = (getWidth() - labelWidth) / 16.0f;
        float row = getHeight() / 12.0f;
        // The int cast truncates toward zero, so a point slightly left of the grid maps to step 0;
        // inGrid therefore also compares x with the label width.
        int step = (int) ((event.getX() - labelWidth) / col);
        int pad = (int) (event.getY() / row);
        boolean inGrid = event.getX() >= labelWidth && step >= 0 && step < 16 && pad >= 0 && pad < 12;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!inGrid) return false;
                getParent().requestDisallowInterceptTouchEvent(true);   // claim the stroke so the parent does not scroll
                // An empty cell starts set mode and a filled cell starts clear mode.
                touchMode = (sequencer.patternBits[pad] & (1 << step)) == 0 ? 1 : 0;
                toggleStep(pad, step);
                performClick();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves outside the grid are consumed but ignored, and a touchMode below 0 means
                // no stroke began inside the grid.
                if (inGrid && touchMode >= 0) toggleStep(pad, step);
                return true;
            }
            default:
                // Up, cancel and every other action end the stroke.
                touchMode = -1;
                return true;
        }
    }
}
