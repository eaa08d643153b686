package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.ArrayList;

/** Reacts to edits of one text field; kind says whose field it is and what follows. */
public final class InputWatcher implements TextWatcher {
    public final Object target;
    public final String key;
    public final EditText input;
    public final byte kind;

    public InputWatcher(Object target, byte kind) {
        this.target = target;
        this.key = null;
        this.input = null;
        this.kind = kind;
    }

    /** Kind 2: the random tool keeps the field's text under key. */
    public InputWatcher(RandomToolView target, String key, EditText input, byte kind) {
        this.target = target;
        this.key = key;
        this.input = input;
        this.kind = kind;
    }

    /** The typing lesson's input field. */
    public InputWatcher(TypingLessonView target) {
        this.target = target;
        this.key = null;
        this.input = null;
        this.kind = 0;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        switch (kind) {
            case 0:
                onTyped((TypingLessonView) target, text);
                return;
            case 2:
                ((RandomToolView) target).prefs.edit().putString(key, input.getText().toString()).apply();
                return;
            case 4:
                // The city list shows the names that match what is typed.
                ((ArrayAdapter<String>) target).getFilter().filter(text);
                return;
            case 10: {
                MultiModeToolView editor = (MultiModeToolView) target;
                ArrayList<TextLayer> layers = (ArrayList<TextLayer>) editor.mainData;
                if (editor.selected < 0 || editor.selected >= layers.size()) {
                    return;
                }
                layers.get(editor.selected).text = text;
                editor.saveState();
                return;
            }
            case 12:
                ((ScientificCalculatorView) target).updatePreview();
                return;
            case 14: {
                TextToolsView view = (TextToolsView) target;
                view.prefs.edit().putString("text", text).apply();
                view.updateCounts();
                return;
            }
            default: {
                TracingToolView view = (TracingToolView) target;
                view.options2.text = text;
                view.saveSettings();
                ((PhotoKitGridView) view.container).invalidate();
                return;
            }
        }
    }

    /**
     * Each newly typed character counts as a key, and as an error when it differs from the
     * target. The clock starts with the first key; typing the whole target finishes the drill.
     */
    private static void onTyped(TypingLessonView view, String text) {
        if (view.finishTime != 0 || text.equals(view.typedText)) {
            return;
        }
        String target = view.targetText;
        for (int i = view.typedText.length(); i < text.length() && i < target.length(); i++) {
            view.keyCount++;
            if (text.charAt(i) != target.charAt(i)) {
                view.errorCount++;
            }
        }
        if (view.startTime == 0 && !text.isEmpty()) {
            view.startTime = System.currentTimeMillis();
        }
        view.typedText = text;
        if (text.equals(target)) {
            view.finishTime = System.currentTimeMillis();
            view.saveState();
            view.rebuildView();
            return;
        }
        view.saveState();
        view.updatePreview();
    }
}
