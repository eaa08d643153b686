/*
 * Static builders for tool panels: text, pills, buttons, rows, sliders, editor layouts, empty
 * states and tool tiles. Most are thin wrappers over ViewFactory2 with fixed dp sizes, and several
 * pairs expose one method under two names, with one forwarding to the other. createEditor is the
 * main layout: it picks wide or narrow from screen width or orientation and returns the options
 * column that callers fill next. The class also holds serializer format checks and, as its only
 * instance state, a clock selected by clockType.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.IntConsumer;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Shared helpers for tool panels.
 */
public final class ToolViews {

    public static final ColorRole textTint = ColorRole.OnSurfaceVariant;
    /**
     * Same role as textTint, kept under a second name.
     */
    public static final ColorRole contentTint = textTint;
    public static final ColorRole outlineTint = ColorRole.OutlineVariant;
    public static final float disabledAlpha = 0.38F;

    /**
     * Returns the decoder cast to JsonDecoder when it is one. Otherwise it passes the decoder's
     * class and the message to ThrowUtils.fail.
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
     * Selects the clock nowNanos reads: 0 means nanosecond elapsed realtime, and any other value
     * means millisecond realtime scaled up.
     */
    public final byte clockType;

    public ToolViews(byte clockType) {
        this.clockType = clockType;
    }

    public static TextView createEmptyView(ToolActivity context) {
        TextView view = ViewFactory2.createText(context, 16.0F, R.color.tg_text_secondary, false);
        view.setText(R.string.tl_sensors_cam_none);
        // 17 is Gravity.CENTER, CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
        view.setGravity(17);
        // A single 24 dp value is used on all four sides.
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
        // A 48 dp minimum width keeps one- or two-character labels wide enough to tap.
        view.setMinWidth(ViewFactory2.dp(48.0F, context));
        // Colours and background are applied last through styleSelectable, which callers can run
        // again later to flip the selection.
        styleSelectable(view, selected);
        return view;
    }

    public static final KSerializer ensureCancellable(KSerializer serializer) {
        // A serializer whose descriptor is already nullable is returned as is. Any other is
        // wrapped once in NullableSerializer.
        return serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer(serializer);
    }

    public static boolean isLandscape(Context context) {
        // Only ORIENTATION_LANDSCAPE counts. Portrait, square and undefined all give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Styles a pill as selectable: accent fill + contrasting text when selected.
     */
    public static void styleSelectable(TextView pill, boolean selected) {
        Context context = pill.getContext();
        pill.setTextColor(context.getColor(selected ? R.color.tg_on_accent : R.color.tg_text_primary));
        // A new drawable on each call, so no two pills share a background. Its corners are rounded
        // by 18 dp.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ViewFactory2.dp(18.0F, context));
        bg.setColor(context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell));
        pill.setBackground(bg);
        // Keeps the view's selected state in step with its colours for state-aware drawing and
        // accessibility.
        pill.setSelected(selected);
    }

    public final long nowNanos() {
        // Example: 2.5 s after boot, type 0 gives about 2,500,000,000 at nanosecond precision,
        // while any other type gives 2,500,000,000 rounded to whole milliseconds.
        return switch (this.clockType) {
            case 0 -> SystemClock.elapsedRealtimeNanos();
            default -> SystemClock.elapsedRealtime() * 1000000L;
        };
    }

    // ---- layout helpers shared by the tool panels ----

    public static int dp(int value, Context context) {
        return ViewFactory2.dpToPx(value, context);
    }

    /** Screens at least 600 dp wide get the wide layouts. */
    public static boolean isWide(Context context) {
        // Example: 599 dp is narrow and 600 dp is wide. The value follows the current
        // configuration, so it can change on rotation.
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static boolean isWideScreen(Context context) {
        return isWide(context);
    }

    public static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /** A new row of items, added to the parent. */
    public static LinearLayout row(LinearLayout parent) {
        // The row takes its context from the parent and is attached before it is returned: full
        // width, content height, children centred vertically.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Fresh params on every call, so changing one item's margins never affects another. Each side
     * gets 4 dp.
     */
    public static LinearLayout.LayoutParams itemParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ViewFactory2.dpToPx(4.0F, context);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public static TextView button(Context context, String text, View.OnClickListener listener) {
        return ViewFactory2.createButton(context, text, listener);
    }

    public static TextView chip(Context context, String text, boolean selected, View.OnClickListener listener) {
        // The chip does not restyle itself on tap. The listener's code must call styleSelectable
        // to move the selection.
        TextView chip = createLabel(context, text, selected);
        chip.setOnClickListener(listener);
        return chip;
    }

    public static TextView label(Context context, int sizeSp, int colorRes, boolean bold) {
        return ViewFactory2.createText(context, sizeSp, colorRes, bold);
    }

    public static TextView header(Context context, String text) {
        return ViewFactory2.createHeader(context, text);
    }

    public static TextView note(Context context, String text) {
        return ViewFactory2.createNote(context, text);
    }

    public static GradientDrawable roundRect(int radius, int color) {
        return ViewFactory2.roundedRect(radius, color);
    }

    public static TextView sectionLabel(Context context, int textRes) {
        // Resolves the string resource first, then builds the same header view that header
        // produces.
        return header(context, context.getString(textRes));
    }

    public static TextView createHeader(Context context, int textRes) {
        return sectionLabel(context, textRes);
    }

    /**
     * Resolves each id in argument order; with no ids it returns an empty array.
     */
    public static String[] strings(Context context, int... textRes) {
        String[] out = new String[textRes.length];
        for (int i = 0; i < textRes.length; i++) {
            out[i] = context.getString(textRes[i]);
        }
        return out;
    }

    public static String[] getStrings(Context context, int... textRes) {
        return strings(context, textRes);
    }

    /** The bar of icon buttons above an editor. */
    public static LinearLayout createActionBar(Context context) {
        // A LinearLayout defaults to horizontal, so buttons line up left to right. Only the sides
        // get 4 dp of padding.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewFactory2.dpToPx(4.0F, context);
        bar.setPadding(pad, 0, pad, 0);
        return bar;
    }

    public static LinearLayout createActionRow(Context context) {
        return createActionBar(context);
    }

    /** An icon button of the given PathIconView type, described by its label. */
    public static PathIconView addAction(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        Context context = bar.getContext();
        // Each button is a 48 dp square. The int picks the PathIconView's icon, and the label
        // becomes its content description for accessibility.
        PathIconView button = new PathIconView(context, icon);
        button.setContentDescription(context.getString(labelRes));
        button.setOnClickListener(listener);
        int size = ViewFactory2.dpToPx(48.0F, context);
        bar.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public static PathIconView addActionButton(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        return addAction(bar, icon, labelRes, listener);
    }

    /** Pushes the buttons added after it to the far end of the bar. */
    public static void addSpacer(LinearLayout bar) {
        // Zero width with weight 1 takes all space left in the bar; the 1 px height keeps it
        // invisible.
        bar.addView(new View(bar.getContext()), new LinearLayout.LayoutParams(0, 1, 1.0F));
    }

    /**
     * Lays an editor out in the panel: the action bar on top, then the canvas and the options.
     * The options scroll below the canvas, or beside it on a wide screen. Returns the column the
     * options go in.
     */
    public static LinearLayout createEditor(FrameLayout panel, LinearLayout header, View canvas) {
        Context context = panel.getContext();
        // Landscape counts as wide even under 600 dp, so a rotated phone puts the options beside
        // the canvas.
        boolean wide = isWide(context) || isLandscape(context);
        LinearLayout root = column(context);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the body all the space the header leaves.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        // Weights 1.2 to 1.0 split the body: a narrow body 1100 px tall gives the canvas 600 px
        // and the options 500 px.
        body.addView(canvas, wide ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2F)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.2F));
        ScrollView scroll = new ScrollView(context);
        LinearLayout options = column(context);
        int pad = ViewFactory2.dpToPx(12.0F, context);
        // No top padding, so the options start flush against the canvas edge.
        options.setPadding(pad, 0, pad, pad);
        scroll.addView(options);
        body.addView(scroll, wide ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        // root gets the panel's default layout params. The returned column sits inside the
        // ScrollView, so anything added to it scrolls.
        panel.addView(root);
        return options;
    }

    public static LinearLayout createOptionsPanel(FrameLayout panel, LinearLayout header, View canvas) {
        return createEditor(panel, header, canvas);
    }

    /** A row of pills, one of them chosen; tapping another tells the listener its index. */
    public static View segmented(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        return new ChoiceSelector(context, labels, selected, listener);
    }

    public static View createChoiceRow(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        return segmented(context, labels, selected, listener);
    }

    /** A labelled slider from min to max; the listener hears each value the user picks. */
    public static SeekBar addSlider(LinearLayout panel, int labelRes, int min, int max, int value, IntConsumer listener) {
        Context context = panel.getContext();
        TextView label = ViewFactory2.createText(context, 13.0F, R.color.tg_text_secondary, false);
        label.setText(context.getString(labelRes) + ": " + value);
        panel.addView(label);
        SeekBar bar = new SeekBar(context);
        // SeekBar counts from 0, so the range is shifted by min. Example: min 10, max 50, value 30
        // gives max 40 and progress 20, and progress 25 is reported as 35.
        bar.setMax(max - min);
        bar.setProgress(value - min);
        bar.setContentDescription(context.getString(labelRes));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including setProgress from code. The listener
                // hears only user moves, so programmatic updates are not echoed back.
                label.setText(context.getString(labelRes) + ": " + (progress + min));
                if (fromUser) {
                    listener.accept(progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Full width at a fixed 40 dp height.
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewFactory2.dpToPx(40.0F, context)));
        return bar;
    }

    /** A centred message for an empty editor: an icon, a title, a hint and one button. */
    public static LinearLayout emptyState(Context context, int icon, int titleRes, int hintRes, int buttonRes,
                                          View.OnClickListener listener) {
        LinearLayout box = column(context);
        box.setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(24.0F, context);
        box.setPadding(pad, pad, pad, pad);
        PathIconView image = new PathIconView(context, icon);
        int size = ViewFactory2.dpToPx(56.0F, context);
        box.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView title = ViewFactory2.createText(context, 18.0F, R.color.tg_text_primary, true);
        title.setText(titleRes);
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        TextView hint = ViewFactory2.createText(context, 14.0F, R.color.tg_text_secondary, false);
        hint.setText(hintRes);
        hint.setGravity(Gravity.CENTER);
        box.addView(hint);
        TextView button = ViewFactory2.createButton(context, context.getString(buttonRes), listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap above the button is half the box padding, 12 dp.
        params.topMargin = pad / 2;
        box.addView(button, params);
        return box;
    }

    /** A tile for the tools list: the tool's icon on its colour, with its name; a tap opens it. */
    public static View createToolButton(BaseActivity activity, Tool tool) {
        LinearLayout tile = column(activity);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ViewFactory2.dpToPx(8.0F, activity);
        tile.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(tool.iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The 52 dp circle holds the icon inset by the same 8 dp used for the tile padding, so the
        // image stays clear of the circle's edge.
        int size = ViewFactory2.dpToPx(52.0F, activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(tool.color);
        icon.setBackground(circle);
        icon.setPadding(pad, pad, pad, pad);
        tile.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = ViewFactory2.createText(activity, 13.0F, R.color.tg_text_primary, false);
        name.setText(tool.labelRes);
        name.setGravity(Gravity.CENTER);
        // Names longer than two lines are cut off.
        name.setMaxLines(2);
        tile.addView(name);
        // The whole tile reads as the tool's name for accessibility, not its parts separately.
        tile.setContentDescription(activity.getString(tool.labelRes));
        tile.setOnClickListener(new ClickActionListener(activity, tool, (byte) 24));
        return tile;
    }

    /** Gives every tile of a tools section an equal share of the row. */
    public static void addGridSection(Context context, GridLayout section) {
        // Replaces each child's layout params: width 0 and column weight 1 make the columns equal.
        // Any margins or spans set earlier are dropped, and undefined specs let GridLayout place
        // each child in order.
        for (int i = 0; i < section.getChildCount(); i++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1.0F));
            params.width = 0;
            section.getChildAt(i).setLayoutParams(params);
        }
    }
}
