package unnamed;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.Random;

/**
 * The daily spin wheel: a wheel of discounts and "Try Again" slots, a spin button, a message line
 * and a countdown shown while the next spin is not due. A spin turns the wheel to a random slot;
 * when it stops, {@link SpinResultAnimatorListener} hands the slot to the launcher (through
 * {@link #listener}). The launcher also uses the dialog's message line and loading spinner to show
 * a value it reads in the background.
 */
public final class SpinDialog extends Dialog {

    /** The dialog's views that the spin result shows again once the wheel stops. */
    public static final class Binding {
        public ImageView primaryIcon;
        public ImageView secondaryIcon;
        public View wheel;
        public TextView message;
        public TextView countdown;
        public ProgressBar loading;
        public LinearLayout spinButton;
        public View root;
    }

    public final String[] segments = {"5% off", "Try Again", "10% off", "15% off", "Try Again", "25% off"};
    public static final int[] SEGMENT_COLORS = {0xFFFF7A59, 0xFF5B6CFF, 0xFFFFC145, 0xFF2BB673, 0xFF8E5BD6, 0xFFE5484D};

    public Binding binding;
    /** The dialog with the launcher; the spin result goes to it. */
    public Pair3 listener;
    public boolean spinning, closed, shown;
    public boolean clickable;
    public final Random random = new Random();

    public SpinDialog(MainActivity activity) {
        super(activity);
        listener = new Pair3(this, activity);
        setOnDismissListener(d -> closed = true);
        binding = build(activity);
        setContentView(binding.root);
        setClickable(false);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics()));
    }

    private Binding build(MainActivity activity) {
        Binding b = new Binding();
        LinearLayout root = new LinearLayout(activity);
        b.root = root;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(20), dp(12), dp(20), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF1F2233);
        bg.setCornerRadius(dp(24));
        root.setBackground(bg);

        FrameLayout header = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(R.string.spin_wheel);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20f);
        header.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        b.primaryIcon = new ImageView(activity);
        b.primaryIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        b.primaryIcon.setContentDescription(activity.getString(android.R.string.cancel));
        b.primaryIcon.setOnClickListener(v -> dismiss());
        header.addView(b.primaryIcon, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(header, new LinearLayout.LayoutParams(-1, dp(48)));

        FrameLayout wheelBox = new FrameLayout(activity);
        b.wheel = new WheelView(activity, segments);
        wheelBox.addView(b.wheel, new FrameLayout.LayoutParams(dp(260), dp(260), Gravity.CENTER));
        View pointer = new PointerView(activity);
        wheelBox.addView(pointer, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        b.countdown = new TextView(activity);
        b.countdown.setTextColor(Color.WHITE);
        b.countdown.setTextSize(16f);
        b.countdown.setGravity(Gravity.CENTER);
        b.countdown.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable lock = new GradientDrawable();
        lock.setColor(0xCC000000);
        lock.setCornerRadius(dp(14));
        b.countdown.setBackground(lock);
        b.countdown.setVisibility(View.GONE);
        wheelBox.addView(b.countdown, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        b.loading = new ProgressBar(activity);
        b.loading.setVisibility(View.GONE);
        wheelBox.addView(b.loading, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));
        root.addView(wheelBox, new LinearLayout.LayoutParams(dp(280), dp(280)));

        b.message = new TextView(activity);
        b.message.setTextColor(0xFFCFD3E6);
        b.message.setTextSize(15f);
        b.message.setGravity(Gravity.CENTER);
        b.message.setPadding(0, dp(8), 0, dp(8));
        root.addView(b.message, new LinearLayout.LayoutParams(-1, -2));

        b.spinButton = new LinearLayout(activity);
        b.spinButton.setGravity(Gravity.CENTER);
        GradientDrawable button = new GradientDrawable();
        button.setColor(0xFFFFC145);
        button.setCornerRadius(dp(24));
        b.spinButton.setBackground(button);
        b.secondaryIcon = new ImageView(activity);
        b.secondaryIcon.setImageResource(android.R.drawable.ic_media_play);
        b.spinButton.addView(b.secondaryIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView label = new TextView(activity);
        label.setText(R.string.spin_wheel);
        label.setTextColor(0xFF1F2233);
        label.setTextSize(16f);
        label.setPadding(dp(6), 0, 0, 0);
        b.spinButton.addView(label);
        b.spinButton.setOnClickListener(v -> spin());
        root.addView(b.spinButton, new LinearLayout.LayoutParams(dp(200), dp(48)));
        return b;
    }

    /** Turns the wheel five times and on to a random slot, which the pointer at the top shows. */
    public void spin() {
        if (spinning || !clickable || closed) return;
        spinning = true;
        setSpinEnabled(false);
        binding.primaryIcon.setVisibility(View.INVISIBLE);
        binding.secondaryIcon.setVisibility(View.INVISIBLE);
        int index = random.nextInt(segments.length);
        float slice = 360f / segments.length;
        float start = binding.wheel.getRotation() % 360f;
        // Slot i spans [i * slice, (i + 1) * slice) clockwise from the top; the wheel turns back by
        // its middle so that it stops under the pointer.
        float target = 360f * 5 + (360f - (index + 0.5f) * slice);
        binding.wheel.setRotation(start);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.wheel, View.ROTATION, start, target);
        animator.setDuration(4000L);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addListener(new SpinResultAnimatorListener(this, index));
        animator.start();
    }

    /** Whether a spin may be made now. */
    public void setClickable(boolean clickable) {
        setSpinEnabled(clickable);
    }

    public void setSpinEnabled(boolean enabled) {
        clickable = enabled;
        binding.spinButton.setEnabled(enabled);
        binding.spinButton.setAlpha(enabled ? 1f : 0.45f);
    }

    public void setMessage(String text) {
        binding.message.setText(text);
        binding.countdown.setText(text);
    }

    /** Shows or hides the countdown laid over the wheel while no spin is due. */
    public void setVisible(boolean visible) {
        shown = visible;
        binding.countdown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCountdownVisible(boolean visible) {
        setVisible(visible);
    }

    public void setLoading(boolean loading) {
        binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The wheel: one coloured slice a slot with its text, clockwise from the top. */
    public static final class WheelView extends View {
        private final String[] segments;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        public WheelView(android.content.Context context, String[] segments) {
            super(context);
            this.segments = segments;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight()), r = size / 2f;
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float slice = 360f / segments.length;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(r * 0.11f);
            for (int i = 0; i < segments.length; i++) {
                paint.setColor(SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
                canvas.drawArc(oval, -90f + i * slice, slice, true, paint);
                canvas.save();
                canvas.rotate((i + 0.5f) * slice, cx, cy);
                paint.setColor(Color.WHITE);
                canvas.drawText(segments[i], cx, cy - r * 0.62f, paint);
                canvas.restore();
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * 0.1f, paint);
        }
    }

    /** The pointer above the wheel: a triangle pointing down at the slot that wins. */
    public static final class PointerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.Path path = new android.graphics.Path();

        public PointerView(android.content.Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            path.reset();
            path.moveTo(0f, 0f);
            path.lineTo(w, 0f);
            path.lineTo(w / 2f, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
