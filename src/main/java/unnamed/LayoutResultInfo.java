/*
 * Holds one text layout: the input it came from, the paragraph object and a packed size, with both
 * baselines copied from the paragraph when it is built.
 */
package unnamed;

import java.util.Objects;

/** A text's layout: what it was made from, its paragraph, its size (width high, height low) and baselines. */
public final class LayoutResultInfo {
    public final LayoutInputInfo input;
    public final ParagraphLayout paragraph;
    public final long size;
    public final float firstBaseline;
    public final float lastBaseline;

    public LayoutResultInfo(LayoutInputInfo input, ParagraphLayout paragraph, long size) {
        this.input = input;
        this.paragraph = paragraph;
        this.size = size;
        this.firstBaseline = paragraph.firstBaseline;
        this.lastBaseline = paragraph.lastBaseline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutResultInfo)) {
            return false;
        }
        LayoutResultInfo other = (LayoutResultInfo) o;
        // The paragraph is equal only when it is the same object, so two distinct paragraph
        // objects never match, even with equal input and size.
        return size == other.size && input.equals(other.input) && paragraph == other.paragraph;
    }

    @Override
    public int hashCode() {
        // The paragraph is hashed by identity, to agree with the == test in equals.
        return Objects.hash(input, System.identityHashCode(paragraph), size);
    }
}
