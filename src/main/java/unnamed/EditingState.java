package unnamed;

import java.text.BreakIterator;

/**
 * The state of a text field while the keyboard edits it: its text (text, also read as buffer),
 * the selection, and the composing region (-1 when there is none).
 */
public final class EditingState {
    public final StringBuilder chars;
    public final BitmapResult text;
    public final Object buffer;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditingState(String initial, int selectionStart, int selectionEnd) {
        this.chars = new StringBuilder(initial);
        this.text = new BitmapResult(chars, BreakIterator.getCharacterInstance());
        this.buffer = text;
        setSelection(selectionStart, selectionEnd);
    }

    /**
     * Replaces the text from start to end (either order) with replacement; the cursor goes to the
     * end of the new text and the composing region is dropped.
     */
    public void replace(String replacement, int start, int end) {
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        chars.replace(from, to, replacement);
        selectionStart = selectionEnd = from + replacement.length();
        compositionStart = -1;
        compositionEnd = -1;
    }

    public void setSelection(int start, int end) {
        int length = chars.length();
        this.selectionStart = Math.max(0, Math.min(start, length));
        this.selectionEnd = Math.max(0, Math.min(end, length));
    }

    public void setComposition(int start, int end) {
        if (start < 0 || end > chars.length() || start > end) {
            throw new IndexOutOfBoundsException("composition [" + start + ", " + end + ") outside the text");
        }
        this.compositionStart = start;
        this.compositionEnd = end;
    }
}
