/*
 * Draws one of two bars, chosen by which constructor built it: with a deck, onDraw counts its
 * cards into five boxes and fills a pill-shaped bar in proportion; without one, deck stays null
 * and onDraw draws the samples last passed to setSamples.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Two bars under one name. For a flashcard deck, one rounded bar split by how many cards sit in
 * each box (box colours, 1 on the left). For the voice changer, the recorded clip's waveform.
 */
public final class BoxLegendBar extends View {
    public final Deck deck;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public short[] samples = new short[0];
    public int sampleCount;

    public BoxLegendBar(Context context, Deck deck) {
        super(context);
        this.deck = deck;
    }

    public BoxLegendBar(VoiceChangerView owner, ToolActivity activity) {
        super(activity);
        this.deck = null;
        // Only the waveform mode sets the colour once here; the deck mode sets it per segment as
        // it draws.
        paint.setColor(activity.getColor(R.color.tg_accent));
    }

    /** The first count samples are drawn. */
    public final void setSamples(short[] samples, int count) {
        this.samples = samples;
        this.sampleCount = Math.min(count, samples.length);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (deck != null) {
            drawBoxes(canvas);
        } else {
            drawWave(canvas);
        }
    }

    private void drawBoxes(Canvas canvas) {
        int[] counts = new int[5];
        for (Card card : deck.cards) {
            // Boxes outside 1 to 5 are clamped, so box 0 counts as box 1 and box 7 as box 5.
            counts[Math.max(1, Math.min(5, card.box)) - 1]++;
        }
        int total = deck.cards.size();
        // An empty deck draws nothing, which also keeps total from being a zero divisor below.
        if (total == 0) {
            return;
        }
        float radius = getHeight() / 2f;
        canvas.save();
        android.graphics.Path clip = new android.graphics.Path();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radius, radius, android.graphics.Path.Direction.CW);
        // Clipping to a rounded rectangle with radius half the height gives the plain segment
        // rectangles rounded ends.
        canvas.clipPath(clip);
        float left = 0;
        for (int box = 0; box < 5; box++) {
            if (counts[box] == 0) {
                continue;
            }
            // With width 200, counts of 3 and 1 and total 4, the segments are 150 and 50 wide.
            float width = getWidth() * counts[box] / (float) total;
            paint.setColor(FlashcardPanel.BOX_COLORS[box]);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
        canvas.restore();
    }

    private void drawWave(Canvas canvas) {
        float mid = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        if (sampleCount == 0) {
            canvas.drawLine(0, mid, getWidth(), mid, paint);
            return;
        }
        // One vertical line per pixel column, as tall as the loudest sample it covers.
        int width = Math.max(1, getWidth());
        for (int x = 0; x < width; x++) {
            // With width 100 and 250 samples, column 0 covers samples 0 to 1 and column 1 covers 2
            // to 4; with fewer samples than columns, to is at least from + 1 so each column still
            // reads one sample.
            int from = (int) ((long) x * sampleCount / width);
            int to = Math.max(from + 1, (int) ((long) (x + 1) * sampleCount / width));
            int peak = 0;
            for (int i = from; i < to && i < sampleCount; i++) {
                peak = Math.max(peak, Math.abs((int) samples[i]));
            }
            // A full-scale peak spans the whole height; the 0.5 floor keeps silent columns visible
            // as a short line.
            float half = Math.max(0.5f, peak / 32768f * mid);
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
