package unnamed;

/**
 * The value of a text field: its text (buffer is the same text) and its selection, packed as
 * start in the high 32 bits and end in the low 32 (size). Two values are equal when both are.
 */
public final class PreferenceHolder {
    public final TextBuffer text;
    public final TextBuffer buffer;
    public final long size;

    public PreferenceHolder(TextBuffer text, long selection) {
        this.text = text;
        this.buffer = text;
        this.size = selection;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PreferenceHolder)) {
            return false;
        }
        PreferenceHolder that = (PreferenceHolder) other;
        return size == that.size && text.primary.equals(that.text.primary);
    }

    @Override
    public int hashCode() {
        return text.primary.hashCode() * 31 + Long.hashCode(size);
    }
}
