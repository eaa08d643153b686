/*
 * Settings are read in the constructor and again by tick, so a changed preference shows on the
 * next redraw. onDraw works only from the current time and the fields readSettings leaves. The
 * tick runnable is queued on attach and removed on detach. The picture is decoded only when its
 * stored path changes, and the face falls back to marks whenever that bitmap is null.
 */
package desktop.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.Calendar;

import unnamed.DispatchTask3;


/**
 * The launcher's analog clock, drawn in code. Its face and hands come from clock_widget_prefs:
 * "face" 0 classic (twelve marks), 1 minimal (four marks, no second hand), 2 numbers, 3 picture
 * (the picture at "picture", a file path, cut to a circle); "hands" 0 classic, 1 thin, 2 bold.
 * While attached it ticks on the next whole second (or minute, without a second hand). "Safe":
 * a picture that can't be read draws the classic face instead.
 */
public class SafeAnalogClock extends View {

    /**
     * Bound to the main looper, so the tick runnable runs on the UI thread, where invalidate may
     * be called.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws and schedules itself for the next whole second, or minute without a second hand
     * (DispatchTask3 kind 27).
     */
    public final Runnable tickRunnable = new DispatchTask3(this, (byte) 27);

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also paints the centre cap whenever the second hand shows.
     */
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its shader is replaced on every draw of the picture face.
     */
    private final Paint picturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix pictureMatrix = new Matrix();

    /**
     * Any other stored value draws like the classic face. For example, 5 is not 2, so the loop
     * step is 1 and twelve marks appear; it is not 1, so the second hand shows.
     */
    private int face;
    /**
     * 1 draws hands at 0.6 of the normal width and 2 at 1.6. Any other value draws them at normal
     * width.
     */
    private int hands;
    /**
     * The path the current picture was decoded for, compared on each read so the file is not
     * decoded on every tick.
     */
    private String picturePath;
    /**
     * Null when no path is stored, the file is missing, decoding fails or memory runs out.
     */
    private Bitmap picture;

    public SafeAnalogClock(Context context) {
        this(context, null);
    }

    public SafeAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        facePaint.setColor(0xFFFFFFFF);
        markPaint.setColor(0xFF202124);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setColor(0xFF202124);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(0xFFE53935);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF202124);
        textPaint.setTextAlign(Paint.Align.CENTER);
        readSettings();
    }

    /** Picks up changed settings and redraws at the current time. */
    public void tick() {
        readSettings();
        invalidate();
    }

    /** Whether the second hand shows, so the clock must tick every second. */
    public boolean showSeconds() {
        // Only the minimal face hides the second hand; the picture face keeps it.
        return face != 1;
    }

    private void readSettings() {
        SharedPreferences prefs = getContext().getApplicationContext()
                .getSharedPreferences("clock_widget_prefs", Context.MODE_PRIVATE);
        face = prefs.getInt("face", 0);
        hands = prefs.getInt("hands", 0);
        String path = prefs.getString("picture", null);
        // True when the path changed, including to or from null. An equal path keeps the bitmap
        // already decoded.
        if (path == null ? picturePath != null : !path.equals(picturePath)) {
            picturePath = path;
            // Cleared first, so an unreadable new path never leaves the old picture showing.
            picture = null;
            if (path != null && new File(path).isFile()) {
                try {
                    picture = BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError e) {
                    picture = null;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattach from queuing two ticks.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    /** Without a size of its own, the clock is 120dp across. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(120 * getResources().getDisplayMetrics().density);
        // At density 2 the wish is 240px. An exact spec overrides it, and an at-most spec of 200
        // gives 200.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 300x200 view with no padding gives size 200, r 100, cx 150 and cy 100, so the dial is
        // centred in the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float r = size / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        if (face == 3 && picture != null) {
            BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shorter side is scaled to the diameter and the picture is centred, cropping the
            // longer side. For example, a 400x800 picture with size 200 scales by 0.5 to 200x400.
            float scale = size / Math.min(picture.getWidth(), picture.getHeight());
            pictureMatrix.setScale(scale, scale);
            pictureMatrix.postTranslate(cx - picture.getWidth() * scale / 2f, cy - picture.getHeight() * scale / 2f);
            shader.setLocalMatrix(pictureMatrix);
            picturePaint.setShader(shader);
            canvas.drawCircle(cx, cy, r, picturePaint);
        } else {
            canvas.drawCircle(cx, cy, r, facePaint);
            // The picture face without a readable picture draws the classic marks.
            int drawnFace = face == 3 ? 0 : face;
            if (drawnFace == 2) {
                textPaint.setTextSize(r * 0.22f);
                // drawText places text by its baseline, so this offset centres each digit
                // vertically on its point.
                float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
                for (int h = 1; h <= 12; h++) {
                    // Hour h sits h*30 degrees clockwise from twelve. Sine gives x and minus
                    // cosine gives y, because screen y grows downward.
                    double a = Math.toRadians(h * 30);
                    canvas.drawText(String.valueOf(h), cx + (float) Math.sin(a) * r * 0.78f,
                            cy - (float) Math.cos(a) * r * 0.78f + baseline, textPaint);
                }
            } else {
                // The minimal face draws only h = 0, 3, 6 and 9, all of them major.
                int step = drawnFace == 1 ? 3 : 1;
                for (int h = 0; h < 12; h += step) {
                    boolean major = h % 3 == 0;
                    markPaint.setStrokeWidth(r * (major ? 0.06f : 0.03f));
                    double a = Math.toRadians(h * 30);
                    float inner = r * (major ? 0.76f : 0.82f);
                    float outer = r * 0.9f;
                    canvas.drawLine(cx + (float) Math.sin(a) * inner, cy - (float) Math.cos(a) * inner,
                            cx + (float) Math.sin(a) * outer, cy - (float) Math.cos(a) * outer, markPaint);
                }
            }
        }

        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // HOUR runs 0 to 11, so one turn covers twelve hours. At 3:30:00, minutes is 30 and hours
        // is 3.5, which puts the hour hand at 105 degrees and the minute hand at 180.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        float widthScale = hands == 1 ? 0.6f : hands == 2 ? 1.6f : 1f;
        handPaint.setStrokeWidth(r * 0.07f * widthScale);
        hand(canvas, cx, cy, hours * 30f, r * 0.5f, handPaint);
        handPaint.setStrokeWidth(r * 0.045f * widthScale);
        hand(canvas, cx, cy, minutes * 6f, r * 0.75f, handPaint);
        if (showSeconds()) {
            secondPaint.setStrokeWidth(r * 0.02f);
            hand(canvas, cx, cy, seconds * 6f, r * 0.82f, secondPaint);
        }
        canvas.drawCircle(cx, cy, r * 0.05f, showSeconds() ? secondPaint : handPaint);
    }

    private static void hand(Canvas canvas, float cx, float cy, float degrees, float length, Paint paint) {
        double a = Math.toRadians(degrees);
        // Zero degrees points to twelve, and angles grow clockwise.
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, paint);
    }
}
