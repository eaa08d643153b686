/*
 * Builds a search box in code: a horizontal row with a pill-shaped background, an EditText that
 * takes the spare width, and a fixed-size clear button on the right. A text watcher on the field
 * calls refreshIconState after each edit, and the constructor calls it once at the end so an empty
 * field starts with the button hidden. Clicks on the clear button go to a ClickDispatcher built
 * with this field and kind 4.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A rounded one-line search box with a clear button that shows while there is text. */
public final class SearchField extends LinearLayout {

    public final EditText editText;
    public final ImageView clearButton;

    public SearchField(Context context, int hintRes) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes below are in dp scaled by the screen density: at density 2 the 22 dp corner radius
        // is 44 px and the clear button is 80 by 80 px.
        float d = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(22 * d);
        bg.setColor(context.getColor(R.color.tg_sheet_group));
        setBackground(bg);
        setPadding(Math.round(16 * d), 0, Math.round(4 * d), 0);
        editText = new EditText(context);
        editText.setHint(hintRes);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(context.getColor(R.color.tg_text_primary));
        editText.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        // Width 0 with weight 1 lets the field fill the row's width left over after the button;
        // height -2 wraps its content.
        addView(editText, new LayoutParams(0, -2, 1));
        clearButton = new ImageView(context);
        clearButton.setImageResource(R.drawable.ic_game_close);
        int p = Math.round(10 * d);
        clearButton.setPadding(p, p, p, p);
        clearButton.setContentDescription(context.getString(R.string.cancel));
        clearButton.setOnClickListener(new ClickDispatcher(this, (byte) 4));
        addView(clearButton, new LayoutParams(Math.round(40 * d), Math.round(40 * d)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshIconState();
            }
        });
        // Sets the button's visibility for the starting text, since the watcher only reacts to
        // later edits.
        refreshIconState();
    }

    /** The clear button shows only while the field has text. */
    public final void refreshIconState() {
        // GONE rather than INVISIBLE, so the hidden button takes no room and the weighted text
        // field can use its 40 dp.
        clearButton.setVisibility(editText.length() > 0 ? VISIBLE : GONE);
    }
}
