/*
 * Builds the views the photo editors share, sized in dp through ViewFactory2 and coloured from app
 * resources. An editor makes a toolbar, adds buttons, spacers and dividers to it, then hands it
 * with its work area to createPanel, which fills the host and returns the empty controls panel;
 * headers, option pickers, spinners and sliders then go into that panel. Choice controls report an
 * index and sliders report values offset by their minimum. Many methods are second names that
 * return another method's result unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.IntConsumer;

/**
 * The shared layout of the photo kit editors (doodle, photo editor, text on photo, watermark,
 * resize, colouring): an icon toolbar on top, the work area, and a scrolling panel of controls
 * below it (beside it in landscape), plus the controls those panels are made of. Choice controls
 * report the picked index to an IntConsumer.
 */
public final class EditorUiFactory {

    /** The pen colours of the editors. */
    public static final int[] PALETTE = {
            0xFF1E88E5, 0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF00ACC1, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41,
            0xFF757575, 0xFFF48FB1, 0xFF80DEEA, 0xFFC5E1A5};

    private EditorUiFactory() {
    }

    /**
     * Every size in this class goes through this, as whatever ViewFactory2.dpToPx gives for the
     * value in this context.
     */
    public static int dp(Context context, float value) {
        return ViewFactory2.dpToPx(value, context);
    }

    /**
     * Resolves each id in the order given; no ids gives an empty array.
     */
    public static String[] getStrings(Context context, int... resIds) {
        String[] strings = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            strings[i] = context.getString(resIds[i]);
        }
        return strings;
    }

    /**
     * Same result as getStrings.
     */
    public static String[] stringArray(Context context, int... resIds) {
        return getStrings(context, resIds);
    }

    /** White on dark colours, black on light ones. */
    public static int contrastColour(int colour) {
        // Weighted brightness 0..1 (weights 0.299, 0.587, 0.114). Example: 0xFF1E88E5 gives (8.97
        // + 79.83 + 26.11) / 255 = 0.45, so white; 0xFFFDD835 gives 208.5 / 255 = 0.82, so black.
        double luminance = (0.299 * Color.red(colour) + 0.587 * Color.green(colour)
                + 0.114 * Color.blue(colour)) / 255.0;
        // The cut is 0.55, so mid grey 0xFF808080, at 0.50, still gets white.
        return luminance < 0.55 ? Color.WHITE : Color.BLACK;
    }

    // ---- toolbar ---------------------------------------------------------------------------

    /** A row of icon buttons. */
    public static LinearLayout createToolbar(Context context) {
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setPadding(dp(context, 8), dp(context, 4), dp(context, 8), dp(context, 4));
        toolbar.setBackgroundColor(context.getColor(R.color.tg_sheet_group));
        return toolbar;
    }

    public static LinearLayout createTopBar(Context context) {
        return createToolbar(context);
    }

    /**
     * Also a plain toolbar, like createTopBar: the editor's full layout comes from createPanel,
     * not from here.
     */
    public static LinearLayout createRoot(Context context) {
        return createToolbar(context);
    }

    /** An icon button (PathIconView type icon) labelled for accessibility by descRes. */
    public static PathIconView addToolbarButton(LinearLayout toolbar, int icon, int descRes,
            View.OnClickListener listener) {
        Context context = toolbar.getContext();
        // The icon is tinted with the primary text colour, and descRes gives its content
        // description.
        PathIconView button = ColorPalette.createIconButton(context, icon, R.color.tg_text_primary,
                context.getString(descRes), listener);
        // Each button is a 44dp square.
        toolbar.addView(button, new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44)));
        return button;
    }

    public static PathIconView addButton(LinearLayout toolbar, int icon, int descRes,
            View.OnClickListener listener) {
        return addToolbarButton(toolbar, icon, descRes, listener);
    }

    /** Pushes the buttons added after it to the end of the toolbar. */
    public static void addToolbarSpacer(LinearLayout toolbar) {
        // Zero width with weight 1 takes all width left over; two spacers in one toolbar share it
        // equally. Its height is 1 pixel, not dp.
        toolbar.addView(new View(toolbar.getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
    }

    public static void addSpacer(LinearLayout toolbar) {
        addToolbarSpacer(toolbar);
    }

    /** A thin vertical line between groups of buttons, with the rest pushed to the end. */
    public static void addDivider(LinearLayout toolbar) {
        Context context = toolbar.getContext();
        // The spacer comes first, so the line and every button after it sit at the end of the row.
        addToolbarSpacer(toolbar);
        View line = new View(context);
        line.setBackgroundColor(context.getColor(R.color.tg_sheet_divider));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 1), dp(context, 24));
        params.setMargins(dp(context, 6), 0, dp(context, 6), 0);
        toolbar.addView(line, params);
    }

    // ---- editor layout ---------------------------------------------------------------------

    /**
     * Fills host with the toolbar, the work area and a scrolling controls panel (beside the work
     * area in landscape) and returns the empty panel.
     */
    public static LinearLayout createPanel(ViewGroup host, LinearLayout toolbar, View workArea) {
        Context context = host.getContext();
        // panel is the ScrollView's single child, so callers add their controls to the returned
        // panel, never to scroller.
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(context, 16), dp(context, 8), dp(context, 16), dp(context, 16));
        ScrollView scroller = new ScrollView(context);
        scroller.addView(panel);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The toolbar takes its own height and the rest goes to the weighted views below it.
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Landscape: the work area takes all width left beside a 320dp controls column, both as
        // tall as the space under the toolbar.
        if (ToolViews.isLandscape(context)) {
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.HORIZONTAL);
            body.addView(workArea, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            body.addView(scroller, new LinearLayout.LayoutParams(dp(context, 320), ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            // Portrait: the height under the toolbar splits 1 : 0.8, e.g. 900 px gives 500 px to
            // the work area and 400 px to the controls.
            root.addView(workArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.8f));
        }
        // root fills host; the params are FrameLayout ones.
        host.addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return panel;
    }

    /**
     * attachEditor, attachEditorLayout, buildLayout, createEditorLayout and createCanvas each
     * return createPanel's result unchanged; createCanvas builds the whole layout, not a drawing
     * surface.
     */
    public static LinearLayout attachEditor(ViewGroup host, LinearLayout toolbar, View workArea) {
        return createPanel(host, toolbar, workArea);
    }

    public static LinearLayout attachEditorLayout(ViewGroup host, LinearLayout toolbar, View workArea) {
        return createPanel(host, toolbar, workArea);
    }

    public static LinearLayout buildLayout(ViewGroup host, LinearLayout toolbar, View workArea) {
        return createPanel(host, toolbar, workArea);
    }

    public static LinearLayout createEditorLayout(ViewGroup host, LinearLayout toolbar, View workArea) {
        return createPanel(host, toolbar, workArea);
    }

    public static LinearLayout createCanvas(ViewGroup host, LinearLayout toolbar, View workArea) {
        return createPanel(host, toolbar, workArea);
    }

    /** What an editor shows with no photo yet: an icon, a title, a hint and a button. */
    public static LinearLayout createEmptyState(Context context, int icon, int titleRes, int hintRes,
            int buttonRes, View.OnClickListener listener) {
        // A centred column on the picker background with 32dp padding on all sides.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(context, 32), dp(context, 32), dp(context, 32), dp(context, 32));
        box.setBackgroundColor(context.getColor(R.color.tg_picker_background));
        PathIconView iconView = new PathIconView(context, icon);
        // The icon takes the secondary text colour and is not clickable; only the button at the
        // bottom has the listener.
        iconView.paint.setColor(context.getColor(R.color.tg_text_secondary));
        iconView.setClickable(false);
        box.addView(iconView, new LinearLayout.LayoutParams(dp(context, 56), dp(context, 56)));
        TextView title = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        title.setText(titleRes);
        title.setGravity(Gravity.CENTER);
        // 12dp above and 4dp below set the title apart from the icon and the hint.
        title.setPadding(0, dp(context, 12), 0, dp(context, 4));
        box.addView(title);
        TextView hint = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, false);
        hint.setText(hintRes);
        hint.setGravity(Gravity.CENTER);
        box.addView(hint);
        // The button is a ToolViews label with the button text, kept at its own size and set 16dp
        // below the hint.
        TextView button = ToolViews.createLabel(context, context.getString(buttonRes), true);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 16);
        box.addView(button, params);
        return box;
    }

    public static LinearLayout createEmptyView(Context context, int icon, int titleRes, int hintRes,
            int buttonRes, View.OnClickListener listener) {
        return createEmptyState(context, icon, titleRes, hintRes, buttonRes, listener);
    }

    // ---- controls --------------------------------------------------------------------------

    public static TextView createHeader(Context context, int textRes) {
        TextView header = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, true);
        header.setText(textRes);
        // 12dp above and 6dp below set each section apart in the panel.
        header.setPadding(0, dp(context, 12), 0, dp(context, 6));
        return header;
    }

    public static TextView createSectionLabel(Context context, int textRes) {
        return createHeader(context, textRes);
    }

    /** Pills in a wrapping row, one picked at a time; a tap reports its index. */
    public static OptionPicker createOptionPicker(Context context, CharSequence[] labels, int selected,
            IntConsumer listener) {
        // Only the option whose index equals selected starts picked; a selected of -1 or past the
        // end starts with none picked.
        OptionPicker picker = new OptionPicker(context);
        for (int i = 0; i < labels.length; i++) {
            TextView option = OptionPicker.createOption(context, labels[i].toString(), i == selected, null);
            // Each tap goes through an ActionClickListener of kind 7 holding the picker, the
            // option's index i and listener.
            option.setOnClickListener(new ActionClickListener(picker, i, listener, (byte) 7));
            picker.addView(option);
        }
        return picker;
    }

    /**
     * createChoiceRow, createSegmented and createSegmentedControl all return createOptionPicker's
     * result unchanged.
     */
    public static OptionPicker createChoiceRow(Context context, CharSequence[] labels, int selected,
            IntConsumer listener) {
        return createOptionPicker(context, labels, selected, listener);
    }

    public static OptionPicker createSegmented(Context context, CharSequence[] labels, int selected,
            IntConsumer listener) {
        return createOptionPicker(context, labels, selected, listener);
    }

    public static OptionPicker createSegmentedControl(Context context, CharSequence[] labels, int selected,
            IntConsumer listener) {
        return createOptionPicker(context, labels, selected, listener);
    }

    /** Shows the option at index as picked and the others not; -1 picks none. */
    public static void applyChoice(OptionPicker picker, int index) {
        // i counts every child, so a non-TextView child still takes up an index and is only
        // skipped when styling. An index outside the children leaves all unpicked.
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof TextView) {
                ToolViews.styleSelectable((TextView) child, i == index);
            }
        }
    }

    /** A drop-down list; picking an entry reports its index. */
    public static Spinner createSpinner(Context context, CharSequence[] labels, int selected,
            final IntConsumer listener) {
        Spinner spinner = new Spinner(context);
        // The platform's simple spinner layouts show the labels, one row per label.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // selected is clamped into the list: with three labels, 5 becomes 2 and -1 becomes 0.
        // false sets it without animating.
        spinner.setSelection(Math.max(0, Math.min(labels.length - 1, selected)), false);
        // The listener is attached only after the initial selection is set.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.accept(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    /**
     * A labelled slider from min to max. While it moves the listener's setLevel gets the value;
     * when it is let go setProgress gets the final one.
     */
    public static SeekBar addSlider(LinearLayout parent, int labelRes, final int min, int max, int value,
            final ProgressListener listener) {
        // The SeekBar runs 0..max-min and min is added back to every reported value. Example: min
        // 10, max 50, value 30 gives max 40 and progress 20; a value of 60 is clamped to progress
        // 40.
        final TextView valueView = addSliderLabel(parent, labelRes, value);
        SeekBar seekBar = new SeekBar(parent.getContext());
        seekBar.setMax(max - min);
        seekBar.setProgress(Math.max(0, Math.min(max - min, value - min)));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label follows every change, including ones set in code, but listener only
                // hears moves made by the user.
                valueView.setText(String.valueOf(min + progress));
                if (fromUser) {
                    listener.setLevel(min + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // On release the final value is reported even if the thumb did not move.
                listener.setProgress(min + bar.getProgress());
            }
        });
        // The bar goes under the label row made above.
        parent.addView(seekBar);
        return seekBar;
    }

    /** A labelled slider from min to max that reports each value the user moves it to. */
    public static SeekBar addSliderRow(LinearLayout parent, int labelRes, final int min, int max, int value,
            final IntConsumer listener) {
        // Same range mapping as addSlider, but each user move goes straight to listener and
        // release reports nothing.
        final TextView valueView = addSliderLabel(parent, labelRes, value);
        SeekBar seekBar = new SeekBar(parent.getContext());
        seekBar.setMax(max - min);
        seekBar.setProgress(Math.max(0, Math.min(max - min, value - min)));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(String.valueOf(min + progress));
                if (fromUser) {
                    listener.accept(min + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        parent.addView(seekBar);
        return seekBar;
    }

    /**
     * A row with the label taking all width left and the value text at its right end, 8dp below
     * what comes before; it returns the value text so the slider can rewrite it.
     */
    private static TextView addSliderLabel(LinearLayout parent, int labelRes, int value) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(context, 8), 0, 0);
        TextView label = ViewFactory2.createText(context, 14f, R.color.tg_text_primary, false);
        label.setText(labelRes);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView valueView = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, false);
        valueView.setText(String.valueOf(value));
        row.addView(valueView);
        parent.addView(row);
        return valueView;
    }
}
