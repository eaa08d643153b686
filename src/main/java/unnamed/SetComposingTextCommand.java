/*
 * Applies composing text from an input method. The text replaces the current composition, or the
 * selection when there is none. Non-empty text then becomes the new composition, and the cursor
 * moves relative to it. Equality and hashing use only the text and the cursor offset.
 */
package unnamed;

public final class SetComposingTextCommand implements EditCommand {
    public final TextBuffer composingText;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int i) {
        this.composingText = new TextBuffer(text);
        this.newCursorPosition = i;
    }

    @Override
    public final void a(EditingState editingBuffer) {
        String str = this.composingText.text;
        int i = editingBuffer.compositionStart;
        int i2 = -1;
        // Replace the current composition if there is one, otherwise the selection.
        if (i != -1) {
            editingBuffer.replace(str, i, editingBuffer.compositionEnd);
            if (str.length() > 0) {
                // The composition covers the inserted text, so start 3 with "ab" gives 3..5; empty
                // text sets no composition.
                editingBuffer.setComposition(i, str.length() + i);
            }
        } else {
            int i3 = editingBuffer.selectionStart;
            editingBuffer.replace(str, i3, editingBuffer.selectionEnd);
            if (str.length() > 0) {
                editingBuffer.setComposition(i3, str.length() + i3);
            }
        }
        int i4 = editingBuffer.selectionStart;
        int i5 = editingBuffer.selectionEnd;
        // i2 is the caret only when the selection is collapsed; otherwise it stays -1, and small
        // offsets clamp to 0.
        if (i4 == i5) {
            i2 = i5;
        }
        int i6 = this.newCursorPosition;
        // A positive offset counts from the caret: caret 5 with offset 1 gives 5. Zero or less
        // also subtracts the text length: caret 5, "abc", offset 0 gives 2. The result is clamped
        // to 0..text length.
        int d = MathUtil.clamp(i6 > 0 ? (i2 + i6) - 1 : (i2 + i6) - str.length(), 0, editingBuffer.text.length());
        editingBuffer.setSelection(d, d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
        return ComparisonUtils.areEqual(this.composingText.text, setComposingTextCommand.composingText.text) && this.newCursorPosition == setComposingTextCommand.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        // Uses the same two values as equals, so equal commands hash alike.
        return (this.composingText.text.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + this.composingText.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
