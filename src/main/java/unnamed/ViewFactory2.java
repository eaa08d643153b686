/*
 * Builds the Android views that the tool panels are made of, in code and without layout files,
 * each from a fresh Context-bound instance and with no state kept between calls. Every size in dp
 * goes through dpToPx, every piece of text through createText, and the backgrounds through
 * roundedRect. The many short methods only forward to one of about a dozen builders, so a change
 * of style is made once in that builder and reaches every name that calls it. addRow and
 * createChipRow also attach what they build to the given parent and return the inner view the
 * caller still has to fill.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Builds the plain views that the tool panels are made of: text in the tool colours, columns,
 * rows and rounded cards, labelled value rows, headers, notes and buttons. Several names stand
 * for the same view, as the panels call them.
 */
public final class ViewFactory2 {

    /**
     * A private constructor keeps the class from being instantiated; every member is static.
     */
    private ViewFactory2() {
    }

    /* Sizes */

    public static int dpToPx(float dp, Context context) {
        // applyDimension multiplies dp by the display density, and Math.round rounds half up: at
        // density 2.0, 16 dp gives 32 px; at 1.75, 6 dp gives 10.5 and then 11 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Same as dpToPx; toPx and toPixels below forward the same way, so the rounding rule is kept
     * in one place.
     */
    public static int dp(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPixels(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * The radius is in pixels, so callers pass a dpToPx result. Each call makes a new drawable, so
     * changing one view's background never recolours another view.
     */
    public static GradientDrawable roundedRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /* Text */

    /** A text view of the given size in sp, in the colour resource, bold or regular. */
    public static TextView createText(Context context, float sizeSp, int colorRes, boolean bold) {
        // The size is set in sp, so it follows the user's font scale. The colour is a resource id
        // resolved through the context. The typeface is set only when bold; otherwise the view
        // keeps its default.
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(context.getColor(colorRes));
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    /**
     * Same as createText, as are the other four-argument text methods below; createText is the
     * only place to change the shared text setup.
     */
    public static TextView createTextView(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView textView(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView text(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView label(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView newText(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView newLabel(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView createLabel(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    /** Body text in the primary colour. */
    public static TextView createTextView(Context context, CharSequence text) {
        // 15 sp in the primary colour with no padding; the caller sets margins if it needs any.
        TextView view = createText(context, 15.0F, R.color.tg_text_primary, false);
        view.setText(text);
        return view;
    }

    /** A bold heading that opens a group of controls. */
    public static TextView createHeader(Context context, CharSequence text) {
        // The padding is 16 dp above and 6 dp below, so the heading sits close to the controls it
        // opens and far from the group before it.
        TextView view = createText(context, 16.0F, R.color.tg_text_primary, true);
        view.setText(text);
        view.setPadding(dpToPx(4.0F, context), dpToPx(16.0F, context), dpToPx(4.0F, context),
                dpToPx(6.0F, context));
        return view;
    }

    /**
     * The heading aliases through newSubtitle all return createHeader's bold 16 sp style.
     */
    public static TextView header(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView sectionHeader(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView createSectionHeader(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView newSectionHeader(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView sectionTitle(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView createSectionTitle(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView createSectionLabel(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView newSubtitle(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    /** Small secondary text: a hint, note or caption under the controls. */
    public static TextView createNote(Context context, CharSequence text) {
        // 13 sp in the secondary colour, with 8 dp above and below and 4 dp at the sides, the same
        // side inset as createHeader, so notes and headings line up.
        TextView view = createText(context, 13.0F, R.color.tg_text_secondary, false);
        view.setText(text);
        view.setPadding(dpToPx(4.0F, context), dpToPx(8.0F, context), dpToPx(4.0F, context),
                dpToPx(8.0F, context));
        return view;
    }

    /**
     * The note, hint and caption aliases down to createCaption all forward to createNote.
     */
    public static TextView note(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView noteText(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView noteView(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createNoteView(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView newNote(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView footnote(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView hint(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createHint(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createHintText(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createCaption(Context context, CharSequence text) {
        return createNote(context, text);
    }

    /** A lead paragraph at the top of a page. */
    public static TextView introText(Context context, CharSequence text) {
        // Only the bottom gets padding (12 dp), so the paragraph is flush with the page edges and
        // keeps a gap before the content below it.
        TextView view = createText(context, 15.0F, R.color.tg_text_secondary, false);
        view.setText(text);
        view.setPadding(0, 0, 0, dpToPx(12.0F, context));
        return view;
    }

    /* Containers */

    /** A plain vertical layout. */
    public static LinearLayout createColumn(Context context) {
        // No layout params are set, so the parent's defaults apply when the layout is added.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout column(Context context) {
        return createColumn(context);
    }

    public static LinearLayout newColumn(Context context) {
        return createColumn(context);
    }

    /** A horizontal layout with its children centred vertically. */
    public static LinearLayout createRow(Context context) {
        // Children of different heights, such as a label next to a larger value, share one
        // vertical centre line.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * Being horizontal, a stat row makes addRow build equal-width cells in it, not label-value
     * lines.
     */
    public static LinearLayout createStatRow(Context context) {
        return createRow(context);
    }

    /** The rows of colour formats stand one under the other. */
    public static LinearLayout createModeRow(Context context) {
        // Returns a vertical layout, so addRow on it takes the vertical branch and builds
        // full-width label-value lines.
        return createColumn(context);
    }

    /** A vertical card: rounded, filled with the group colour and padded. */
    public static LinearLayout createCard(Context context) {
        // Corner radius and padding are both 16 dp, on the group colour. The LinearLayout params
        // with 6 dp top and bottom margins are set on the view itself, so they take effect when a
        // LinearLayout parent adds the card without params of its own.
        LinearLayout layout = createColumn(context);
        layout.setBackground(roundedRect(dpToPx(16.0F, context), context.getColor(R.color.tg_sheet_group)));
        int pad = dpToPx(16.0F, context);
        layout.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(6.0F, context);
        params.bottomMargin = dpToPx(6.0F, context);
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * The card, section, group, panel and container names down to createLinearLayout all return
     * createCard's padded, rounded card, not a bare layout.
     */
    public static LinearLayout card(Context context) {
        return createCard(context);
    }

    public static LinearLayout cardLayout(Context context) {
        return createCard(context);
    }

    public static LinearLayout createCardLayout(Context context) {
        return createCard(context);
    }

    public static LinearLayout section(Context context) {
        return createCard(context);
    }

    public static LinearLayout createSection(Context context) {
        return createCard(context);
    }

    public static LinearLayout createContainer(Context context) {
        return createCard(context);
    }

    public static LinearLayout group(Context context) {
        return createCard(context);
    }

    public static LinearLayout createGroup(Context context) {
        return createCard(context);
    }

    public static LinearLayout panel(Context context) {
        return createCard(context);
    }

    public static LinearLayout createLinearLayout(Context context) {
        return createCard(context);
    }

    /** A row of chips that scrolls sideways, added to the parent; returns the row to fill. */
    public static LinearLayout createChipRow(ViewGroup parent) {
        // The scroll view is added to the parent at once, with the parent's default params; the
        // caller adds chips only to the returned row, usually with chipParams.
        Context context = parent.getContext();
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        // Hides the scroll bar; the row still scrolls sideways when the chips are wider than the
        // parent.
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = createRow(context);
        scroll.addView(row);
        parent.addView(scroll);
        return row;
    }

    /**
     * The margin is set at the end, so it follows the layout direction; the last chip also keeps
     * its 8 dp.
     */
    public static LinearLayout.LayoutParams chipParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(dpToPx(8.0F, context));
        return params;
    }

    /* Labelled values */

    /**
     * Adds a labelled value to the parent and returns the value's text view for the caller to
     * fill. In a vertical parent it is a row, label at the start and value at the end; in a
     * horizontal one it is a cell of equal width, value above its label.
     */
    public static TextView addRow(LinearLayout parent, CharSequence label) {
        // The label is always 13 sp in the secondary colour; only the value's style depends on the
        // parent's orientation.
        Context context = parent.getContext();
        TextView labelView = createText(context, 13.0F, R.color.tg_text_secondary, false);
        labelView.setText(label);
        TextView valueView;
        // The branch depends on the parent's orientation when the call is made; changing the
        // orientation later does not rebuild the views.
        if (parent.getOrientation() == LinearLayout.HORIZONTAL) {
            LinearLayout cell = createColumn(context);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            valueView = createText(context, 18.0F, R.color.tg_text_primary, true);
            valueView.setGravity(Gravity.CENTER);
            labelView.setGravity(Gravity.CENTER);
            cell.addView(valueView);
            cell.addView(labelView);
            // Zero width with weight 1 splits the parent's width evenly: three cells in a 300 px
            // row get 100 px each.
            parent.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        } else {
            LinearLayout row = createRow(context);
            int vertical = dpToPx(6.0F, context);
            // 6 dp above and below each line sets the spacing between stacked rows, since the rows
            // have no margins.
            row.setPadding(0, vertical, 0, vertical);
            valueView = createText(context, 15.0F, R.color.tg_text_primary, true);
            valueView.setGravity(Gravity.END);
            // The value text can be selected, so the user can copy it.
            valueView.setTextIsSelectable(true);
            // The label takes all width the value leaves over, which pushes the value to the end
            // of the line.
            row.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            row.addView(valueView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The value view is returned empty; the caller sets its text afterwards and can update it
        // later.
        return valueView;
    }

    public static TextView addLabelRow(LinearLayout parent, CharSequence label) {
        // The aliases down to createModeLabel all forward to addRow. createLabel with a
        // LinearLayout builds and attaches a labelled row, while createLabel with a Context
        // returns a loose text view.
        return addRow(parent, label);
    }

    public static TextView addLabeledValue(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView addValueRow(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    /** As addRow; in a row the value and its label keep their own width, leaving the rest to what follows (the tasbih's week). */
    public static TextView addLabelText(LinearLayout parent, CharSequence label) {
        // In the horizontal case value.getParent() is the cell built by addRow, whose weighted
        // params are replaced with wrap_content. In a vertical parent the row is left as addRow
        // made it.
        TextView value = addRow(parent, label);
        if (parent.getOrientation() == LinearLayout.HORIZONTAL) {
            ((View) value.getParent()).setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return value;
    }

    public static TextView addStatLabel(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createValueView(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createCountLabel(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createLabel(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createModeLabel(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    /* Buttons */

    /** A filled accent button with its label centred. */
    public static TextView createButton(Context context, CharSequence text, View.OnClickListener listener) {
        // Bold 15 sp on-accent text on the accent fill, with 20 dp by 12 dp padding and a 24 dp
        // corner radius. The listener is set as given.
        TextView view = createText(context, 15.0F, R.color.tg_on_accent, true);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int horizontal = dpToPx(20.0F, context);
        int vertical = dpToPx(12.0F, context);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setBackground(roundedRect(dpToPx(24.0F, context), context.getColor(R.color.tg_accent)));
        view.setOnClickListener(listener);
        return view;
    }

    public static TextView button(Context context, CharSequence text, View.OnClickListener listener) {
        // The button names down to pillButton all forward to createButton and look the same.
        return createButton(context, text, listener);
    }

    public static TextView newButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView primaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView createPrimaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView pillButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    /** A button drawn as accent-coloured text on the cell colour. */
    public static TextView createTextButton(Context context, CharSequence text, View.OnClickListener listener) {
        // Uses less padding than createButton (16 dp by 10 dp), with accent-coloured text on the
        // cell colour and the same 24 dp corner radius.
        TextView view = createText(context, 15.0F, R.color.tg_accent, true);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int horizontal = dpToPx(16.0F, context);
        int vertical = dpToPx(10.0F, context);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setBackground(roundedRect(dpToPx(24.0F, context), context.getColor(R.color.tg_sheet_cell)));
        view.setOnClickListener(listener);
        return view;
    }
}
