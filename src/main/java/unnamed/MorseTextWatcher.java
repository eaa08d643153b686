package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the Morse tool's two fields in step: typed text is written out in Morse code and typed
 * code is read back as text. Letters are separated by a space and words by " / ".
 */
public final class MorseTextWatcher implements TextWatcher {

    public final MorseTool tool;
    public final boolean fromText;
    public final byte kind;

    public MorseTextWatcher(MorseTool tool, boolean fromText, byte kind) {
        this.tool = tool;
        this.fromText = fromText;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        MorseTool w = tool;
        // The field set below calls its own watcher; that call must not write back.
        if (w.translating) {
            return;
        }
        w.hintLabel.setVisibility(View.GONE);
        String input = s.toString();
        w.translating = true;
        try {
            if (fromText) {
                w.prefs.edit().putString("text", input).apply();
                w.morseInput.setText(encode(input));
            } else {
                w.textInput.setText(decode(input));
            }
        } finally {
            w.translating = false;
        }
    }

    /** Characters without a code are left out. */
    public static String encode(String text) {
        StringBuilder out = new StringBuilder();
        String[] words = text.trim().toUpperCase(java.util.Locale.ROOT).split("\\s+");
        for (String word : words) {
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                String code = MorseTool.charToMorse.get(word.charAt(i));
                if (code != null) {
                    if (letters.length() > 0) {
                        letters.append(' ');
                    }
                    letters.append(code);
                }
            }
            if (letters.length() > 0) {
                if (out.length() > 0) {
                    out.append(" / ");
                }
                out.append(letters);
            }
        }
        return out.toString();
    }

    /** An unknown code reads as '▯', as keyed letters do. */
    public static String decode(String morse) {
        StringBuilder out = new StringBuilder();
        for (String word : morse.trim().split("\\s*/\\s*")) {
            StringBuilder letters = new StringBuilder();
            for (String code : word.trim().split("\\s+")) {
                if (!code.isEmpty()) {
                    Character c = MorseTool.morseToChar.get(code);
                    letters.append(c != null ? c : '▯');
                }
            }
            if (letters.length() > 0) {
                if (out.length() > 0) {
                    out.append(' ');
                }
                out.append(letters);
            }
        }
        return out.toString();
    }
}
