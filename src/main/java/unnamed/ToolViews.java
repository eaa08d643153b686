package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Shared helpers for tool panels.
 */
public final class ToolViews {

    public static final ColorRole textTint = ColorRole.OnSurfaceVariant;
    public static final ColorRole contentTint = textTint;
    public static final ColorRole outlineTint = ColorRole.OutlineVariant;
    public static final float disabledAlpha = 0.38F;

    /**
     * Returns the decoder if it is a JsonDecoder, otherwise calls ThrowUtils.fail naming its
     * class. The final return null is reached only if fail returns.
     */
    public static final JsonDecoder asJsonDecoder(Decoder decoder) {
        JsonDecoder result;
        if (decoder instanceof JsonDecoder) result = (JsonDecoder) decoder;
        else result = null;
        if (result != null) return result;
        ThrowUtils.fail(ClassRefs.of(decoder.getClass()), "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    public static final void checkJsonEncoder(Encoder encoder) {
        Encoder result = encoder instanceof Encoder ? encoder : null;
        if (result != null) return;
        ThrowUtils.fail(ClassRefs.of(encoder.getClass()), "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
    }

    /**
     * 0 selects the nanosecond clock. Any other value uses the millisecond clock scaled to
     * nanoseconds.
     */
    public final byte clockType;

    public ToolViews(byte clockType) {
        this.clockType = clockType;
    }

    public static TextView createEmptyView(ToolActivity context) {
        TextView view = ViewFactory2.createText(context, 16.0F, R.color.tg_text_secondary, false);
        view.setText(R.string.tl_sensors_cam_none);
        // 17 is Gravity.CENTER.
        view.setGravity(17);
        int padding = ViewFactory2.dp(24.0F, context);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * A rounded, selectable pill label.
     */
    public static TextView createLabel(Context context, CharSequence text, boolean selected) {
        TextView view = ViewFactory2.createText(context, 14.0F, R.color.tg_text_primary, false);
        view.setText(text);
        view.setGravity(17);
        int horizontal = ViewFactory2.dp(14.0F, context);
        int vertical = ViewFactory2.dp(8.0F, context);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setMinWidth(ViewFactory2.dp(48.0F, context));
        styleSelectable(view, selected);
        return view;
    }

    /**
     * Wraps the serializer in NullableSerializer only when its descriptor is not already nullable,
     * so it is never wrapped twice.
     */
    public static final KSerializer ensureCancellable(KSerializer serializer) {
        return serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer(serializer);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Styles a pill as selectable: accent fill + contrasting text when selected.
     */
    public static void styleSelectable(TextView pill, boolean selected) {
        Context context = pill.getContext();
        pill.setTextColor(context.getColor(selected ? R.color.tg_on_accent : R.color.tg_text_primary));
        GradientDrawable bg = new GradientDrawable();
        // A new GradientDrawable is made on each call, so recoloring one pill never changes
        // another.
        bg.setCornerRadius(ViewFactory2.dp(18.0F, context));
        bg.setColor(context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell));
        pill.setBackground(bg);
        // Keeps the view's selected state in step with the colors just applied.
        pill.setSelected(selected);
    }

    public final long nowNanos() {
        return switch (this.clockType) {
            case 0 -> SystemClock.elapsedRealtimeNanos();
            // Precision here is only milliseconds: 1234 ms becomes 1234000000 ns. Both clocks
            // include time spent in deep sleep.
            default -> SystemClock.elapsedRealtime() * 1000000L;
        };
    }
}
