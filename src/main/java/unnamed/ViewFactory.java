/*
 * Nearly every method here hands its work to ViewFactory2 or ToolViews, or to another method in
 * this class, so each group of same-meaning names funnels into one canonical method, and changing
 * that one changes every alias. Builders that take a parent attach what they make; those that take
 * only a Context return a detached view the caller must add. Sizes given in dp pass through the dp
 * helper, while widths and heights passed as ints stay raw pixels or layout constants. The style
 * methods restyle an existing button in place, so the last one applied wins, except that only
 * highlight sets a typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.Consumer;

/**
 * Builds the views of the learning and game tools: columns and rows, cards and chip rows added
 * to a parent, layout params, messages, buttons, chips and text fields in the tool colours, and
 * the styles that turn a button into another kind. Several names stand for the same view, as
 * the tools call them; the plain views come from ViewFactory2.
 */
public final class ViewFactory {

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private ViewFactory() {
    }

    private static int dp(Context context, float dp) {
        // ViewFactory2.dpToPx takes the value first and the context second, the reverse of this
        // helper's order; the result is whole pixels.
        return ViewFactory2.dpToPx(dp, context);
    }

    /* Layouts */

    public static LinearLayout verticalLayout(Context context) {
        // vertical, columnLayout, createColumn and newRow all end up here, so they return the same
        // kind of layout.
        return ViewFactory2.createColumn(context);
    }

    public static LinearLayout vertical(Context context) {
        return verticalLayout(context);
    }

    public static LinearLayout columnLayout(Context context) {
        return verticalLayout(context);
    }

    public static LinearLayout createColumn(Context context) {
        return verticalLayout(context);
    }

    public static LinearLayout newRow(Context context) {
        return verticalLayout(context);
    }

    public static LinearLayout horizontalLayout(Context context) {
        // horizontal, createRow, horizontalRow and newGroup all end up here.
        return ViewFactory2.createRow(context);
    }

    public static LinearLayout horizontal(Context context) {
        return horizontalLayout(context);
    }

    public static LinearLayout createRow(Context context) {
        return horizontalLayout(context);
    }

    public static LinearLayout horizontalRow(Context context) {
        return horizontalLayout(context);
    }

    public static LinearLayout newGroup(Context context) {
        return horizontalLayout(context);
    }

    /** A row of chips that scrolls sideways, added to the parent; returns the row to fill. */
    public static LinearLayout chipGroup(ViewGroup parent) {
        // chipRow, createChipBar and addChipRow all return this same call's result.
        return ViewFactory2.createChipRow(parent);
    }

    public static LinearLayout chipRow(ViewGroup parent) {
        return chipGroup(parent);
    }

    public static LinearLayout createChipBar(ViewGroup parent) {
        return chipGroup(parent);
    }

    public static LinearLayout addChipRow(ViewGroup parent) {
        return chipGroup(parent);
    }

    /** A card added to the parent; returns the card to fill. */
    public static LinearLayout createGroup(ViewGroup parent) {
        // The card is built with the parent's own context, so it takes the parent's theme.
        LinearLayout card = ViewFactory2.createCard(parent.getContext());
        // addView without params gives the card the parent's default layout params; the card is
        // already attached when the caller fills it.
        parent.addView(card);
        return card;
    }

    public static LinearLayout addGroup(ViewGroup parent) {
        return createGroup(parent);
    }

    public static LinearLayout newSection(ViewGroup parent) {
        return createGroup(parent);
    }

    public static LinearLayout createListGroup(ViewGroup parent) {
        return createGroup(parent);
    }

    /* Layout params */

    /** Params that share the row's width by weight. */
    public static LinearLayout.LayoutParams weightParams(float weight) {
        // A width of 0 lets the LinearLayout split the leftover width by weight: in a 300 px row,
        // children of weight 1 and 2 get 100 px and 200 px. The weight only shares width in a
        // horizontal row.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    public static LinearLayout.LayoutParams createWeightParams(float weight) {
        return weightParams(weight);
    }

    public static LinearLayout.LayoutParams weighted(float weight) {
        return weightParams(weight);
    }

    public static LinearLayout.LayoutParams weightedMarginParams(float weight) {
        // This returns weightParams unchanged, so no margins are set.
        return weightParams(weight);
    }

    /**
     * An equal share of a row, or the whole width of a column (the sleep timer's group), with a
     * small gap on each side: matching the parent's width, the weight takes back the excess in a row.
     */
    public static LinearLayout.LayoutParams weightedParams(Context context) {
        // Weight 1 in a row shares the width equally with other weight-1 siblings; in a column the
        // weight does not touch the width, so MATCH_PARENT fills it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        int gap = dp(context, 4.0F);
        // The same gap on every side puts two neighbours two gaps apart.
        params.setMargins(gap, gap, gap, gap);
        return params;
    }

    public static LinearLayout.LayoutParams chipParams(Context context) {
        return ViewFactory2.chipParams(context);
    }

    /** Params of the given width and height (pixels) with margins given in dp. */
    public static LinearLayout.LayoutParams marginParams(Context context, int width, int height,
            int start, int top, int end, int bottom) {
        // width and height are not converted: they are pixels or MATCH_PARENT / WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // setMargins fills the left and right margins; the start and end set next are the ones a
        // LinearLayout uses once set, so in a right-to-left layout start lands on the right.
        params.setMargins(dp(context, start), dp(context, top), dp(context, end), dp(context, bottom));
        params.setMarginStart(dp(context, start));
        params.setMarginEnd(dp(context, end));
        return params;
    }

    public static LinearLayout.LayoutParams insetParams(Context context, int width, int height,
            int start, int top, int end, int bottom) {
        return marginParams(context, width, height, start, top, end, bottom);
    }

    public static LinearLayout.LayoutParams createParams(Context context, int width, int height,
            int start, int top, int end, int bottom) {
        return marginParams(context, width, height, start, top, end, bottom);
    }

    /** Full width, own height. */
    public static LinearLayout.LayoutParams matchParams(Context context) {
        // The 6 dp bottom margin spaces stacked rows apart; no other side gets a margin.
        return marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 6);
    }

    public static LinearLayout.LayoutParams rowParams(Context context) {
        return matchParams(context);
    }

    public static LinearLayout.LayoutParams createListParams(Context context) {
        return matchParams(context);
    }

    /* Text */

    public static TextView createTextView(Context context, float sizeSp, int colorRes, boolean bold) {
        return ViewFactory2.createTextView(context, sizeSp, colorRes, bold);
    }

    /** A message in the secondary text colour, centred. */
    public static TextView createMessage(Context context, CharSequence text) {
        // 14 sp, regular weight, so a message reads as quieter than a 17 sp bold title.
        TextView view = createTextView(context, 14.0F, R.color.tg_text_secondary, false);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A centred title with an explanation under it. */
    public static LinearLayout createMessage(Context context, CharSequence title, CharSequence body) {
        LinearLayout layout = verticalLayout(context);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24 dp padding on all four sides keeps the title and body off the edges.
        int pad = dp(context, 24.0F);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = createTextView(context, 17.0F, R.color.tg_text_primary, true);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        // The body reuses the one-argument createMessage, so it has the same secondary colour and
        // centring.
        TextView bodyView = createMessage(context, body);
        // setPadding sets all four sides, so this leaves only a 6 dp gap above the body and zeroes
        // any side padding the text view had.
        bodyView.setPadding(0, dp(context, 6.0F), 0, 0);
        layout.addView(bodyView);
        return layout;
    }

    public static LinearLayout emptyState(Context context, CharSequence title, CharSequence body) {
        return createMessage(context, title, body);
    }

    public static void toast(Context context, CharSequence text) {
        // Toast.makeText needs a thread with a Looper, in practice the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text);
    }

    /* Buttons */

    public static TextView createButton(Context context, CharSequence text, View.OnClickListener listener) {
        return ViewFactory2.createButton(context, text, listener);
    }

    public static TextView primaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView newButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView filledButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView createTextButton(Context context, CharSequence text, View.OnClickListener listener) {
        return ViewFactory2.createTextButton(context, text, listener);
    }

    public static TextView textButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createTextButton(context, text, listener);
    }

    public static TextView newTextButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createTextButton(context, text, listener);
    }

    public static TextView secondaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createTextButton(context, text, listener);
    }

    /** A round button that shows one symbol. */
    public static TextView createIconButton(Context context, CharSequence symbol, View.OnClickListener listener) {
        // The text button supplies the click handling and the rest of its look; only its text
        // size, size and padding are changed below.
        TextView view = createTextButton(context, symbol, listener);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        // A 44 dp minimum in both directions makes the button at least a square of that size; with
        // padding zeroed, that minimum, not the padding, sets its size for a one-symbol label.
        int size = dp(context, 44.0F);
        view.setMinWidth(size);
        view.setMinHeight(size);
        view.setPadding(0, 0, 0, 0);
        return view;
    }

    /** A pill that shows whether its option is the chosen one. */
    public static TextView chip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        // ToolViews.chip takes a String, so the label is converted here, and a null label throws a
        // NullPointerException here.
        return ToolViews.chip(context, label.toString(), selected, listener);
    }

    public static TextView createChip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        return chip(context, label, selected, listener);
    }

    public static TextView optionChip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        return chip(context, label, selected, listener);
    }

    /** One of a set of options, the chosen one in the accent colour; it fills its cell. */
    public static TextView radioOption(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        TextView view = chip(context, label, selected, listener);
        view.setGravity(Gravity.CENTER);
        // 12 dp padding on every side replaces whatever padding the chip had.
        int pad = dp(context, 12.0F);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** A row with its label, a check mark at the end when on; the whole row takes the click. */
    public static LinearLayout createToggleRow(Context context, CharSequence label, boolean on, View.OnClickListener listener) {
        LinearLayout row = horizontalLayout(context);
        int horizontal = dp(context, 16.0F);
        int vertical = dp(context, 14.0F);
        row.setPadding(horizontal, vertical, horizontal, vertical);
        // The 14 dp corner radius matches the text field's background so toggle rows and fields
        // line up visually.
        row.setBackground(roundedBackground(dp(context, 14.0F), context.getColor(R.color.tg_sheet_cell)));
        TextView text = createTextView(context, 15.0F, R.color.tg_text_primary, false);
        text.setText(label);
        // Weight 1 lets the label take all the spare width, which pushes the check mark to the
        // row's end.
        row.addView(text, weightParams(1.0F));
        // The row never redraws itself on click: the mark is only added here, so the caller
        // rebuilds the row with the new state to show a change.
        if (on) {
            TextView check = createTextView(context, 16.0F, R.color.tg_accent, true);
            check.setText("\u2713");
            row.addView(check);
        }
        row.setOnClickListener(listener);
        return row;
    }

    /** A text field with its hint and text; each change of the text goes to onChange. */
    public static EditText createEditText(Context context, CharSequence hint, CharSequence text, boolean multiLine,
            Consumer onChange) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        // The text is set before the watcher is added, so onChange is not called for the starting
        // text.
        edit.setText(text);
        edit.setTextColor(context.getColor(R.color.tg_text_primary));
        edit.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        int pad = dp(context, 14.0F);
        edit.setPadding(pad, pad, pad, pad);
        edit.setBackground(roundedBackground(dp(context, 14.0F), context.getColor(R.color.tg_sheet_cell)));
        if (multiLine) {
            // Multi-line keeps the text class, lets Enter add new lines and capitalises the start
            // of each sentence.
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            edit.setMinLines(2);
            // TOP | START keeps text at the top corner when the field grows past its two-line
            // minimum.
            edit.setGravity(Gravity.TOP | Gravity.START);
        } else {
            edit.setSingleLine(true);
        }
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onChange may be null, giving a field whose changes nobody hears; a non-null one
                // receives the whole text as a String after every edit.
                if (onChange != null) {
                    onChange.accept(s.toString());
                }
            }
        });
        return edit;
    }

    /* Styles */

    /** A quiet button: primary text on the cell colour. */
    public static void styleButton(TextView button) {
        Context context = button.getContext();
        button.setTextColor(context.getColor(R.color.tg_text_primary));
        // The 24 dp radius is shared by every button style here, so restyled buttons keep the same
        // shape.
        button.setBackground(roundedBackground(dp(context, 24.0F), context.getColor(R.color.tg_sheet_cell)));
    }

    public static void styleSecondary(TextView button) {
        styleButton(button);
    }

    /** An outlined button: accent text inside an accent outline. */
    public static void styleOutlined(TextView button) {
        Context context = button.getContext();
        int accent = context.getColor(R.color.tg_accent);
        // Colour 0 is fully transparent in Android's ARGB ints, so only the stroke below is
        // visible.
        GradientDrawable outline = roundedBackground(dp(context, 24.0F), 0);
        // dp converts the 1.5 dp stroke to whole pixels.
        outline.setStroke(dp(context, 1.5F), accent);
        button.setBackground(outline);
        button.setTextColor(accent);
    }

    public static void tintOutline(TextView button) {
        styleOutlined(button);
    }

    /** A link: accent text with nothing behind it. */
    public static void styleLink(TextView button) {
        // A null background drops any fill or outline an earlier style set; text colour is the
        // only other change.
        button.setBackground(null);
        button.setTextColor(button.getContext().getColor(R.color.tg_accent));
    }

    /** Makes a button the one to press: filled with the accent colour. */
    public static void highlight(TextView button) {
        Context context = button.getContext();
        button.setTextColor(context.getColor(R.color.tg_on_accent));
        // Bold is the one style change no other style method undoes, so a button highlighted and
        // then restyled stays bold.
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setBackground(roundedBackground(dp(context, 24.0F), context.getColor(R.color.tg_accent)));
    }

    /* Drawables and screen */

    public static GradientDrawable roundedBackground(float radius, int color) {
        // rounded and roundRect return this same result; radius is in pixels, so callers pass it
        // through dp first.
        return ViewFactory2.roundedRect(radius, color);
    }

    public static GradientDrawable rounded(float radius, int color) {
        return roundedBackground(radius, color);
    }

    public static GradientDrawable roundRect(float radius, int color) {
        return roundedBackground(radius, color);
    }

    public static boolean isWide(Context context) {
        // isWide and isLandscape only pass the context on to ToolViews.
        return ToolViews.isWide(context);
    }

    public static boolean isLandscape(Context context) {
        return ToolViews.isLandscape(context);
    }
}
