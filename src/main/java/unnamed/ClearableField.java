/*
 * Stacks an EditText and a clear button in one frame, with the button laid over the field's end. A
 * text watcher shows the button only while there is text and reports each change to the listener.
 * Tapping the button empties the field, and that change goes through the same report. matches is a
 * separate static word-prefix filter for a query.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

/** A rounded search field with a clear button; it tells its listener the query as it changes. */
public final class ClearableField extends FrameLayout {

    /** Takes the field's text after each change. */
    public interface QueryListener {
        void onQueryChanged(String query);
    }

    public final EditText inputView;
    public final ImageView clearButton;

    public ClearableField(Context context, int hintRes, QueryListener listener) {
        super(context);
        // Sizes are given in dp, then scaled by the screen density and rounded to pixels.
        float d = context.getResources().getDisplayMetrics().density;
        inputView = new EditText(context);
        inputView.setHint(hintRes);
        inputView.setSingleLine(true);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        inputView.setTextColor(context.getColor(R.color.tg_text_primary));
        inputView.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        // The 44 dp right padding keeps typed text from running under the 40 dp clear button
        // placed over the field.
        inputView.setPadding(Math.round(16 * d), Math.round(10 * d), Math.round(44 * d), Math.round(10 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(22 * d);
        bg.setColor(context.getColor(R.color.tg_sheet_group));
        inputView.setBackground(bg);
        addView(inputView, new LayoutParams(-1, -2));
        clearButton = new ImageView(context);
        clearButton.setImageResource(R.drawable.ic_game_close);
        clearButton.setPadding(Math.round(10 * d), Math.round(10 * d), Math.round(10 * d), Math.round(10 * d));
        // Hidden at first; the watcher shows it as soon as there is text.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(v -> inputView.setText(""));
        addView(clearButton, new LayoutParams(Math.round(40 * d), Math.round(40 * d), Gravity.END | Gravity.CENTER_VERTICAL));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                listener.onQueryChanged(s.toString());
            }
        });
    }

    /** Whether every word of the query starts some word of one of the texts (ignoring case). */
    public static boolean matches(String query, String... texts) {
        // A null or blank query matches everything.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        if (q.isEmpty()) return true;
        StringBuilder all = new StringBuilder();
        // Each text is prefixed with a space, so looking for a space plus the word finds only word
        // starts: "ma" matches "Google Maps" (" google maps" contains " ma") but not "Gmail".
        for (String t : texts) if (t != null) all.append(' ').append(t.toLowerCase(Locale.getDefault()));
        String hay = all.toString();
        // Every query word must start a word of some text, in any order, so "maps goo" also
        // matches "Google Maps".
        for (String word : q.split("\\s+")) {
            if (!hay.contains(" " + word)) return false;
        }
        return true;
    }
}
