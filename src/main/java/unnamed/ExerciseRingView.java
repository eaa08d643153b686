package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The seven-minute workout's ring: a circle with a stick figure inside that moves between the
 * exercise's start and end poses (SevenMinuteWorkoutView.POSE_START and POSE_END), one motion
 * cycle per CYCLE_MILLIS. While paused, resting or not animating the figure holds the start pose.
 * A pose is a hip offset (x, y as fractions of the size), then the torso, upper arms, forearms,
 * thighs and shins as angles in degrees, 0 pointing down and 180 up.
 */
public final class ExerciseRingView extends View {
    public boolean animating;
    public boolean paused;
    public boolean resting;
    public int segmentIndex;
    public long segmentStart;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] pose = new float[11];

    public ExerciseRingView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(context.getColor(R.color.tg_accent));
        bodyPaint.setStyle(Paint.Style.STROKE);
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);
        bodyPaint.setColor(context.getColor(R.color.tg_text_primary));
    }

    /** How far into the motion the figure is, 0 the start pose and 1 the end pose. */
    private float motion(long now) {
        if (!animating || paused || resting) {
            return 0f;
        }
        if (segmentStart == 0L) {
            segmentStart = now;
        }
        int cycle = SevenMinuteWorkoutView.CYCLE_MILLIS[segmentIndex];
        float f = ((now - segmentStart) % cycle) / (float) cycle;
        switch (SevenMinuteWorkoutView.MOTION_STYLE[segmentIndex]) {
            case 1:
                // Up, then held: the first half rises, the second half stays at the top.
                return f < 0.5f ? (float) Math.sin(Math.PI * f) : 1f;
            case 2:
                // Alternating sides: a quick switch in the middle of each half.
                return f < 0.5f ? 0f : 1f;
            default:
                return (float) (1 - Math.cos(2 * Math.PI * f)) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float size = Math.min(width, height);
        float cx = width / 2f;
        float cy = height / 2f;
        ringPaint.setStrokeWidth(size * 0.03f);
        canvas.drawCircle(cx, cy, size * 0.45f, ringPaint);

        int index = Math.max(0, Math.min(segmentIndex, SevenMinuteWorkoutView.POSE_START.length - 1));
        float t = motion(System.currentTimeMillis());
        float[] start = SevenMinuteWorkoutView.POSE_START[index];
        float[] end = SevenMinuteWorkoutView.POSE_END[index];
        for (int i = 0; i < pose.length; i++) {
            pose[i] = start[i] + (end[i] - start[i]) * t;
        }
        float unit = size * 0.14f;
        bodyPaint.setStrokeWidth(size * 0.025f);
        float hipX = cx + pose[0] * size;
        float hipY = cy + unit * 0.6f + pose[1] * size;
        float neckX = hipX + dx(pose[2]) * unit * 1.3f;
        float neckY = hipY + dy(pose[2]) * unit * 1.3f;
        canvas.drawLine(hipX, hipY, neckX, neckY, bodyPaint);
        canvas.drawCircle(neckX + dx(pose[2]) * unit * 0.35f, neckY + dy(pose[2]) * unit * 0.35f, unit * 0.3f, bodyPaint);
        limb(canvas, neckX, neckY, pose[3], pose[4], unit * 0.7f);
        limb(canvas, neckX, neckY, pose[5], pose[6], unit * 0.7f);
        limb(canvas, hipX, hipY, pose[7], pose[8], unit * 0.85f);
        limb(canvas, hipX, hipY, pose[9], pose[10], unit * 0.85f);

        if (animating && !paused && !resting) {
            postInvalidateOnAnimation();
        }
    }

    private void limb(Canvas canvas, float x, float y, float upper, float lower, float length) {
        float jointX = x + dx(upper) * length;
        float jointY = y + dy(upper) * length;
        canvas.drawLine(x, y, jointX, jointY, bodyPaint);
        canvas.drawLine(jointX, jointY, jointX + dx(lower) * length, jointY + dy(lower) * length, bodyPaint);
    }

    private static float dx(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    private static float dy(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
