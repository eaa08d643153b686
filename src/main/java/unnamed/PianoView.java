/*
 * Draws an on-screen piano keyboard in one or more stacked rows and turns multi-touch input into
 * notes. The layout comes from the shared recorder view: row count, visible key count, start
 * degree and the label switch. onDraw and noteAt derive row height and key width with the same
 * formulas, so hit testing lines up with the drawing. Each pointer id below 16 holds at most one
 * note in pointerNotes. A press starts a voice through the recorder's player, optionally records
 * note on/off events, and raises a per-note count that selects the pressed paint on the next
 * redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Arrays;

public final class PianoView extends View {

    public final PianoRecorderView recorder;
    /**
     * Number of pointers holding each of the 128 note numbers; two fingers on one note count
     * twice, and any count above zero paints that key as pressed.
     */
    public final int[] noteCounts = new int[128];
    /**
     * Note held by each pointer id, or -1 when it holds none; ids 16 and above are ignored
     * everywhere.
     */
    public final int[] pointerNotes = new int[16];
    /**
     * Voice handle from playVoice for each pointer, handed back to stopVoice on release.
     */
    public final int[] pointerVolumes = new int[16];
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, used for every key and label paint; only the background
     * paint leaves it off.
     */
    public final Paint whiteKeyPaint = new Paint(1);
    public final Paint pressedWhitePaint = new Paint(1);
    public final Paint blackKeyPaint = new Paint(1);
    public final Paint pressedBlackPaint = new Paint(1);
    public final Paint keyBorderPaint = new Paint(1);
    public final Paint labelPaint = new Paint(1);
    public final Paint noteLabelPaint = new Paint(1);
    public final Paint backgroundPaint = new Paint();
    public final RectF keyRect = new RectF();
    /**
     * Row height the current gradients were built for; -1 forces a build on the first draw.
     */
    public int cachedHeight = -1;

    public PianoView(PianoRecorderView recorder, ToolActivity activity) {
        super(activity);
        this.recorder = recorder;
        // Starting every slot at -1 makes releasePointer treat it as empty until a press stores a
        // note.
        Arrays.fill(pointerNotes, -1);
        whiteKeyPaint.setColor(-263172);
        int accent = activity.getColor(R.color.tg_accent);
        // Pressed paints mix a base colour toward the theme accent; the fraction is how far each
        // channel moves.
        pressedWhitePaint.setColor(blendColor(-1, 0.35F, accent));
        pressedBlackPaint.setColor(blendColor(-14013133, 0.65F, accent));
        keyBorderPaint.setColor(855638016);
        keyBorderPaint.setStyle(Paint.Style.STROKE);
        keyBorderPaint.setStrokeWidth(recorder.dpToPx(1.0F));
        labelPaint.setColor(-7696488);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(recorder.dpToPx(12.0F));
        // Copies colour, alignment and size from labelPaint, then changes colour and bolding for
        // the C labels.
        noteLabelPaint.set(labelPaint);
        noteLabelPaint.setColor(-12959929);
        noteLabelPaint.setFakeBoldText(true);
        backgroundPaint.setColor(-7464149);
        setContentDescription(activity.getString(R.string.tool_piano));
    }

    /**
     * Interpolates each RGB channel from c1 toward c2 and returns an opaque colour, dropping both
     * alphas. For example, red 0 to 200 at fraction 0.35 gives (200-0)*0.35+0 = 70. The int cast
     * truncates, fraction 0 yields c1's channels and fraction 1 yields c2's.
     */
    public static int blendColor(int c1, float fraction, int c2) {
        int r = (int) ((Color.red(c2) - Color.red(c1)) * fraction + Color.red(c1));
        int g = (int) ((Color.green(c2) - Color.green(c1)) * fraction + Color.green(c1));
        int b = (int) ((Color.blue(c2) - Color.blue(c1)) * fraction + Color.blue(c1));
        return Color.rgb(r, g, b);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Row height shares the view height, minus the 10dp gaps between rows, evenly. With a
        // 400px view, 2 rows and a 20px gap, each row is (400-20)/2 = 190px.
        PianoRecorderView v = recorder;
        int rowCount = v.getLayoutMode();
        float rowHeight =
                (float) (getHeight() - v.dpToPx(10.0F) * (rowCount - 1)) / rowCount;
        int roundedHeight = (int) rowHeight;
        // gradients are rebuilt only when the row height changes
        if (cachedHeight != roundedHeight) {
            blackKeyPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, roundedHeight * 0.62F,
                                                       -12960186, -15724268, Shader.TileMode.CLAMP));
            whiteKeyPaint.setShader(
                    new LinearGradient(0.0F, 0.0F, 0.0F, roundedHeight, -1, -1249550,
                                       Shader.TileMode.CLAMP));
            cachedHeight = roundedHeight;
        }
        for (int row = 0; row < v.getLayoutMode(); row++) {
            canvas.save();
            canvas.translate(0.0F, (v.dpToPx(10.0F) + rowHeight) * (float) row);
            // the top row shows the highest keys
            int rowStart = v.getVisibleKeyCount() / v.getLayoutMode() *
                           (v.getLayoutMode() - 1 - row) + v.startNote;
            int visible = v.getVisibleKeyCount() / v.getLayoutMode();
            float keyWidth = (float) getWidth() / (float) visible;
            float radius = v.dpToPx(8.0F);
            int keysInRow = v.getVisibleKeyCount() / v.getLayoutMode();
            int nextDegree = 0;
            // A 4dp strip in the background paint runs along the top of each row, and keys begin
            // below it.
            canvas.drawRect(0.0F, 0.0F, (float) getWidth(), v.dpToPx(4.0F), backgroundPaint);
            int degree;
            // White keys stop at degree 36 even when the row has room left, so the end of the last
            // row can stay blank.
            for (degree = 0; degree < keysInRow && rowStart + degree < 36; degree = nextDegree) {
                int note = PianoRecorderView.scaleDegreeToNote(rowStart + degree);
                // Each key is inset 1dp on both sides, so neighbouring keys show a gap.
                float left = (float) degree * keyWidth + v.dpToPx(1.0F);
                float top = v.dpToPx(4.0F);
                nextDegree = degree + 1;
                keyRect.set(left, top, (float) nextDegree * keyWidth - v.dpToPx(1.0F), rowHeight);
                canvas.drawRoundRect(keyRect, radius, radius,
                                     noteCounts[note] > 0 ? pressedWhitePaint : whiteKeyPaint);
                canvas.drawRoundRect(keyRect, radius, radius, keyBorderPaint);
                if (v.showLabels) {
                    // C keys (note divisible by 12) get the full note name in the bold paint;
                    // other keys get the degreeLabels entry for their position in the 7-step
                    // cycle.
                    boolean isC = note % 12 == 0;
                    String label = isC ? PianoRecorderView.noteName(note) :
                            PianoRecorderView.degreeLabels[(rowStart + degree) % 7];
                    canvas.drawText(label, keyRect.centerX(), rowHeight - v.dpToPx(14.0F),
                                    isC ? noteLabelPaint : labelPaint);
                }
            }
            // Black keys span 62 percent of a white key's width and of the row height, matching
            // the 0.62 threshold noteAt uses to detect them.
            float bw = keyWidth * 0.62F;
            float bh = rowHeight * 0.62F;
            // Offset starts at -1 so that a black key sitting between the previous degree and this
            // row's first white key is drawn centred on the left edge. Offset keysInRow-1 is
            // skipped because its key would sit on the right edge.
            for (int offset = -1; offset < keysInRow; offset++) {
                int d = rowStart + offset;
                // Positions 2 and 6 of the 7-step cycle have no black key after them, and degrees
                // at or beyond 35 are skipped.
                if (d >= 0 && d < 35 && offset != keysInRow - 1 && !(rowStart + offset < 0 ||
                                                                    rowStart + offset >= 35 ||
                                                                    (rowStart + offset) % 7 == 2 ||
                                                                    (rowStart + offset) % 7 == 6)) {
                    // A black key sounds one note above the white key to its left.
                    int black = PianoRecorderView.scaleDegreeToNote(rowStart + offset) +
                                1;
                    float cx = (float) (offset + 1) * keyWidth;
                    keyRect.set(cx - bw / 2, v.dpToPx(4.0F) - radius, bw / 2 + cx, bh);
                    canvas.drawRoundRect(keyRect, v.dpToPx(5.0F), v.dpToPx(5.0F),
                                         noteCounts[black] > 0 ? pressedBlackPaint :
                                                 blackKeyPaint);
                }
            }
            // Restoring undoes this row's translate, so the next row's offset is measured from the
            // origin again.
            canvas.restore();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int idx;
        // Codes are MotionEvent actions: 0 and 5 are the first and an extra pointer going down, 1
        // is the last pointer up, 2 is move, 3 is cancel, 4 is outside and 6 is an extra pointer
        // up.
        switch (event.getActionMasked()) {
            case 0:
            case 5:
                // Stops parent containers from taking the gesture, so a sliding finger keeps
                // playing keys instead of scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                idx = event.getActionIndex();
                this.pressPointer(event.getPointerId(idx),
                                  this.noteAt(event.getX(idx), event.getY(idx)));
                return true;
            case 1:
                this.releasePointer(event.getPointerId(event.getActionIndex()));
                super.performClick();
                return true;
            case 2:
                // On move, a pointer whose key has changed releases its old note and presses the
                // new one, so sliding across the keys plays each one. A pointer that lands on no
                // key gets -1, which pressPointer ignores.
                for (idx = 0; idx < event.getPointerCount(); ++idx) {
                    int pid = event.getPointerId(idx);
                    if (pid < 16) {
                        int note = this.noteAt(event.getX(idx), event.getY(idx));
                        if (note != this.pointerNotes[pid]) {
                            this.releasePointer(pid);
                            this.pressPointer(pid, note);
                        }
                    }
                }

                return true;
            case 3:
                // Cancel releases all 16 slots; releasePointer skips the empty ones.
                for (idx = 0; idx < 16; ++idx) {
                    this.releasePointer(idx);
                }

                return true;
            case 4:
            default:
                return true;
            case 6:
                this.releasePointer(event.getPointerId(event.getActionIndex()));
                return true;
        }
    }

    /**
     * Maps a touch point to a note number. It returns -1 outside the view, in a gap between rows,
     * or past degree 35. It checks the upper 62 percent of a row for black keys first and
     * otherwise returns the white key under x.
     */
    public final int noteAt(float x, float y) {
        float keyWidth = (float) getWidth() /
                         (float) (recorder.getVisibleKeyCount() / recorder.getLayoutMode());
        int rowCount = recorder.getLayoutMode();
        float rowHeight =
                (float) (getHeight() - recorder.dpToPx(10.0F) * (rowCount - 1)) / rowCount;
        // With 190px rows and 20px gaps, y=200 gives row 0, since 200/210 truncates to 0; localY
        // 200 then exceeds 190 and is rejected as gap.
        int row = (int) (y / (rowHeight + recorder.dpToPx(10.0F)));
        if (!(y < 0.0F) && !(x < 0.0F) && !(x >= (float) getWidth()) &&
            row < recorder.getLayoutMode()) {
            float localY = y - (rowHeight + recorder.dpToPx(10.0F)) * row;
            if (localY > rowHeight) {
                return -1;
            }
            int rowStart = recorder.getVisibleKeyCount() / recorder.getLayoutMode() *
                           (recorder.getLayoutMode() - 1 - row) + recorder.startNote;
            int keysInRow = recorder.getVisibleKeyCount() / recorder.getLayoutMode();
            int degree = (int) (x / keyWidth);
            // the upper part of a row may hit a black key on either side of the white key
            if (localY < rowHeight * 0.62F) {
                float localX = x - (float) degree * keyWidth;
                float bw = keyWidth * 0.62F;
                int blackDegree;
                // Near the right edge, within half a black key's width, the black key after this
                // degree is hit, except on the row's last key.
                if (localX > keyWidth - bw / 2 && degree < keysInRow - 1) {
                    blackDegree = (rowStart + degree) % 7;
                    if (rowStart + degree < 35 && blackDegree != 2 && blackDegree != 6) {
                        return PianoRecorderView
                                       .scaleDegreeToNote(rowStart + degree) +
                               1;
                    }
                }

                // Near the left edge the black key belongs to the previous degree; degree 0 still
                // qualifies when rowStart is above 0.
                if (localX < bw / 2 && (degree > 0 || rowStart > 0)) {
                    blackDegree = (rowStart + degree - 1) % 7;
                    if (blackDegree != 2 && blackDegree != 6) {
                        return PianoRecorderView.scaleDegreeToNote(rowStart + degree -
                                                                   1) + 1;
                    }
                }
            }

            return rowStart + degree < 36 ?
                    PianoRecorderView.scaleDegreeToNote(rowStart + degree) : -1;
        } else {
            return -1;
        }
    }

    /**
     * Only pointer ids below 16 and notes 36 to 96 inclusive play; noteAt's -1 and out-of-range
     * notes leave all state untouched. The note is recorded as an on event (1) while recording,
     * its voice handle is kept for release, and its press count rises.
     */
    public final void pressPointer(int pointerId, int note) {
        if (pointerId < 16 && note >= 36 && note <= 96) {
            this.pointerNotes[pointerId] = note;
            short[] samples = this.recorder.sink.samplesFor(note);
            if (this.recorder.recording) {
                this.recorder.recordNote(note, 1);
            }

            int stream = this.recorder.noteRecorder.playVoice(samples, 0.9F, 0);
            this.pointerVolumes[pointerId] = stream;
            this.noteCounts[note]++;
            this.invalidate();
        }
    }

    /**
     * Clearing the slot first makes a repeated release do nothing. With sustain on, the voice
     * keeps sounding and only the count and the recorded off event (0) change. The count never
     * drops below 0.
     */
    public final void releasePointer(int pointerId) {
        if (pointerId < 16) {
            int note = this.pointerNotes[pointerId];
            if (note >= 0) {
                this.pointerNotes[pointerId] = -1;
                int stream = this.pointerVolumes[pointerId];
                if (!this.recorder.sustainEnabled) {
                    this.recorder.noteRecorder.stopVoice(260.0F, stream);
                }

                if (this.recorder.recording) {
                    this.recorder.recordNote(note, 0);
                }

                this.noteCounts[note] = Math.max(0, this.noteCounts[note] - 1);
                this.invalidate();
            }
        }
    }
}
