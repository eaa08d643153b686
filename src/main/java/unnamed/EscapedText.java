/*
 * Holds a string and an escape flag. Equality and hashing use both values, and getText always
 * gives the raw text while toString may escape it.
 */
package unnamed;

// Text value with a flag; when the flag is set, toString() returns the escaped form of the text.
public final class EscapedText extends EscapedTextBase {
    public final boolean escaped;
    public final String text;

    public EscapedText(String string, boolean escaped) {
        // Null is rejected before any field is set.
        if (string == null) throw new NullPointerException();
        this.escaped = escaped;
        this.text = string.toString();
    }

    @Override
    public final String getText() { return text; }

    @Override
    public final boolean isEscaped() { return escaped; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EscapedText that = (EscapedText) o;
        return escaped == that.escaped && ComparisonUtils.equal(this.text, that.text);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true, so escaped text "a" hashes to 31 * 1231 + 97 = 38258.
        int result = Boolean.valueOf(escaped).hashCode();
        return 31 * result + text.hashCode();
    }

    @Override
    public final String toString() {
        String t = text;
        if (escaped) {
            StringBuilder sb = new StringBuilder();
            // A fresh builder is used on each call, and the stored text itself is never changed.
            JsonStringWriter.escape(t, sb);
            t = sb.toString();
        }
        return t;
    }
}
