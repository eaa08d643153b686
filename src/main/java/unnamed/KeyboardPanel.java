/*
 * The constructor puts the saved text into the field, a row of symbol keys under it, and then has
 * showStyles fill a column with one card per entry of STYLE_NAMES. Each edit saves the text and
 * reruns showStyles, which rebuilds every card from convert; a tap on a card passes that card's
 * text to copy. convert chooses its method by the style's index: the ten alphabet styles go
 * through alphabet, and the rest are handled inline.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Fancy text: what is typed, written again in Unicode's letter styles (bold, italic, script,
 * double-struck, circled, small capitals, upside down ...); a tap copies one. A row of symbols
 * inserts the one tapped at the cursor (ClickHandler kind 16). The text is kept in the
 * "tool_fancy_text" preferences.
 */
public final class KeyboardPanel extends ToolPanel {

    /** The symbols' keys: what the key shows, and what it inserts. */
    public static final String[][] SYMBOLS = {{"\u2665", "\u2665"}, {"\u2605", "\u2605"}, {"\u273f", "\u273f"},
            {"\u2600", "\u2600"}, {"\u263e", "\u263e"}, {"\u2744", "\u2744"}, {"\u266a", "\u266a"},
            {"\u2714", "\u2714"}, {"\u279c", "\u279c"}, {"\u221e", "\u221e"}, {"\u2726", "\u2726"},
            {"\u300e\u300f", "\u300e\u300f"}, {"\u2022", " \u2022 "}, {"\u263a", "\u263a"}};

    /**
     * A name's index here is the style number convert takes: 0 to 9 are the entries of ALPHABETS,
     * 10 circled, 11 wide, 12 small capitals, 13 upside down, 14 strike, 15 underline.
     */
    public static final int[] STYLE_NAMES = {R.string.tl_fancy_bold, R.string.tl_fancy_italic,
            R.string.tl_fancy_bold_italic, R.string.tl_fancy_script, R.string.tl_fancy_bold_script,
            R.string.tl_fancy_fraktur, R.string.tl_fancy_double, R.string.tl_fancy_sans, R.string.tl_fancy_sans_bold,
            R.string.tl_fancy_mono, R.string.tl_fancy_circled, R.string.tl_fancy_wide, R.string.tl_fancy_small_caps,
            R.string.tl_fancy_upside_down, R.string.tl_fancy_strike, R.string.tl_fancy_underline};

    /** First capital, first small letter and first digit (0 for none) of the alphabet styles. */
    private static final int[][] ALPHABETS = {
            {0x1D400, 0x1D41A, 0x1D7CE}, {0x1D434, 0x1D44E, 0}, {0x1D468, 0x1D482, 0},
            {0x1D49C, 0x1D4B6, 0}, {0x1D4D0, 0x1D4EA, 0}, {0x1D504, 0x1D51E, 0}, {0x1D538, 0x1D552, 0x1D7D8},
            {0x1D5A0, 0x1D5BA, 0x1D7E2}, {0x1D5D4, 0x1D5EE, 0x1D7EC}, {0x1D670, 0x1D68A, 0x1D7F6}};
    /** Letters the alphabets above leave out, because Unicode had them before (style, letter, code). */
    private static final String HOLES = "1h\u210e 3B\u212c 3E\u2130 3F\u2131 3H\u210b 3I\u2110 3L\u2112 3M\u2133 3R\u211b"
            + " 3e\u212f 3g\u210a 3o\u2134 5C\u212d 5H\u210c 5I\u2111 5R\u211c 5Z\u2128 6C\u2102 6H\u210d 6N\u2115"
            + " 6P\u2119 6Q\u211a 6R\u211d 6Z\u2124";
    /**
     * Read by letter position, so it needs one character for each letter from a to z.
     */
    private static final String SMALL_CAPS = "\u1d00\u0299\u1d04\u1d05\u1d07\ua730\u0262\u029c\u026a\u1d0a\u1d0b\u029f"
            + "\u1d0d\u0274\u1d0f\u1d18\u01eb\u0280\ua731\u1d1b\u1d1c\u1d20\u1d21x\u028f\u1d22";
    /**
     * FLIP_TO must hold, at each index, the replacement for the character at the same index here.
     */
    private static final String FLIP_FROM = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,!?'\"()[]{}<>_&";
    private static final String FLIP_TO = "\u0250q\u0254p\u01dd\u025f\u0183\u0265\u1d09\u027e\u029el\u026fuodb\u0279s\u0287n\u028c\u028dx\u028ez"
            + "\u2200q\u0186p\u018e\u2132\u05e4HI\u017f\u029e\u02e5WNO\u0500Q\u1d1aS\u22a5\u2229\u039bMX\u2144Z"
            + "0\u0196\u1105\u0190\u3123\u03db9\u312586\u02d9'\u00a1\u00bf,\u201e)(][}{><\u203e\u214b";

    public final SharedPreferences prefs;
    public final EditText input;
    public final LinearLayout styles;

    public KeyboardPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_fancy_text", Context.MODE_PRIVATE);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        input = DialogHelper.editText(activity, activity.getString(R.string.tl_fancy_hint), 2);
        input.setText(prefs.getString("text", "Hello"));
        column.addView(input, DialogHelper.matchWidthParams());
        LinearLayout keys = ViewFactory2.createChipRow(column);
        for (String[] symbol : SYMBOLS) {
            keys.addView(DialogHelper.createSegment(activity, symbol[0], false, new ClickHandler(this, symbol, (byte) 16)),
                    ViewFactory2.chipParams(activity));
        }
        styles = DialogHelper.vertical(activity);
        column.addView(styles);
        // The watcher is added after setText, so loading the saved text neither saves it again nor
        // redraws; the showStyles call below draws the first cards instead.
        DialogHelper.addTextWatcher(input, text -> {
            prefs.edit().putString("text", text).apply();
            showStyles();
        });
        showStyles();
    }

    public final void showStyles() {
        Context context = getContext();
        String text = input.getText().toString();
        // Old cards are dropped each time, so every edit rebuilds all 16 cards.
        styles.removeAllViews();
        for (int i = 0; i < STYLE_NAMES.length; i++) {
            String styled = convert(text, i);
            LinearLayout card = ViewFactory2.createCard(context);
            TextView name = ViewFactory2.createText(context, 12f, R.color.tg_text_secondary, false);
            name.setText(STYLE_NAMES[i]);
            card.addView(name);
            TextView value = ViewFactory2.createText(context, 20f, R.color.tg_text_primary, false);
            value.setText(styled);
            card.addView(value);
            // styled is captured per card, so each card copies exactly the text it shows.
            card.setOnClickListener(view -> copy(styled));
            styles.addView(card);
        }
    }

    public final void copy(String text) {
        // Empty text is neither copied nor reported.
        if (text.isEmpty()) return;
        Context context = getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        // From Android 13 the system confirms a copy itself.
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(context, context.getString(R.string.tl_constants_copied, text), Toast.LENGTH_SHORT).show();
        }
    }

    /** The text in the style at the index of STYLE_NAMES. */
    public static String convert(String text, int style) {
        StringBuilder out = new StringBuilder();
        if (style == 13) {
            // Upside down: each character turned, read from the end.
            for (int i = text.length() - 1; i >= 0; i--) {
                char c = text.charAt(i);
                if (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(text.charAt(i - 1))) {
                    out.append(text.charAt(--i)).append(c);
                    continue;
                }
                int at = FLIP_FROM.indexOf(c);
                // Characters that are not in FLIP_FROM are kept as they are.
                out.append(at >= 0 ? FLIP_TO.charAt(at) : c);
            }
            return out.toString();
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (style < ALPHABETS.length) {
                // e.g. 'B' in style 0 gives 0x1D400 + 1 = 0x1D401; any other character comes back
                // unchanged.
                out.appendCodePoint(alphabet(c, style));
            } else if (style == 10) {
                // Letters and digits map into runs that follow each other, with '0' on its own
                // code: e.g. 'C' gives 0x24B6 + 2 = 0x24B8 and '3' gives 0x2460 + 2 = 0x2462.
                out.appendCodePoint(c >= 'A' && c <= 'Z' ? 0x24B6 + c - 'A' : c >= 'a' && c <= 'z' ? 0x24D0 + c - 'a'
                        : c == '0' ? 0x24EA : c >= '1' && c <= '9' ? 0x2460 + c - '1' : c);
            } else if (style == 11) {
                // ASCII from '!' to '~' shifts by one fixed offset, e.g. 'A' gives 0xFF01 + 32 =
                // 0xFF21; space gets its own wide form, and anything else stays.
                out.append(c == ' ' ? '\u3000' : c > ' ' && c <= '~' ? (char) (0xFF01 + c - '!') : c);
            } else if (style == 12) {
                char lower = Character.toLowerCase(c);
                // Both cases of a letter map to the same small capital.
                out.append(lower >= 'a' && lower <= 'z' ? SMALL_CAPS.charAt(lower - 'a') : c);
            } else {
                out.append(c);
                // Styles 14 and 15 add a combining mark after each character. Whitespace gets
                // none, and a high surrogate gets none either, so the mark follows the low half
                // and covers the whole pair.
                if (!Character.isWhitespace(c) && !Character.isHighSurrogate(c)) out.append(style == 14 ? '\u0336' : '\u0332');
            }
        }
        return out.toString();
    }

    /**
     * Gives the code point of c in alphabet style 0 to 9. A HOLES entry takes priority over the
     * arithmetic below, and digits map only where the style's third start is not 0.
     */
    private static int alphabet(char c, int style) {
        int index = HOLES.indexOf(String.valueOf(style) + c);
        // A match counts only where an entry starts (index 0 or after a space); its code is the
        // character two places further on.
        if (index >= 0 && (index == 0 || HOLES.charAt(index - 1) == ' ')) return HOLES.charAt(index + 2);
        int[] starts = ALPHABETS[style];
        if (c >= 'A' && c <= 'Z') return starts[0] + c - 'A';
        if (c >= 'a' && c <= 'z') return starts[1] + c - 'a';
        if (c >= '0' && c <= '9' && starts[2] != 0) return starts[2] + c - '0';
        return c;
    }
}
