/*
 * Holds the ten inputs a text layout was made from as fixed fields and compares them as a value:
 * equals checks every field and hashCode hashes the same ten, so equal infos always hash alike.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** What a text was laid out from: text, style, placeholders, line rules, density, direction, fonts and constraints. */
public final class LayoutInputInfo {
    public final StyledText text;
    public final TextStyleSpec style;
    /**
     * A raw list; equals compares it element by element, in order, through the list's own equals.
     */
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final Input density;
    /**
     * Compared by identity in equals, with == rather than equals.
     */
    public final Options layoutDirection;
    public final FontResolver fontResolver;
    public final long constraints;

    public LayoutInputInfo(StyledText text, TextStyleSpec style, List placeholders, int maxLines, boolean softWrap,
                           int overflow, Input density, Options layoutDirection, FontResolver fontResolver, long constraints) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontResolver = fontResolver;
        this.constraints = constraints;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also returns false for null, since null is never an instance.
        if (!(o instanceof LayoutInputInfo)) {
            return false;
        }
        LayoutInputInfo other = (LayoutInputInfo) o;
        // The primitive fields are checked first; Objects.equals then treats two nulls as equal
        // and one null as unequal.
        return maxLines == other.maxLines && softWrap == other.softWrap && overflow == other.overflow
                && constraints == other.constraints && layoutDirection == other.layoutDirection
                && Objects.equals(text, other.text) && Objects.equals(style, other.style)
                && Objects.equals(placeholders, other.placeholders) && Objects.equals(density, other.density)
                && Objects.equals(fontResolver, other.fontResolver);
    }

    @Override
    public int hashCode() {
        // Boxes maxLines, softWrap, overflow and constraints, and hashes a null field as 0.
        return Objects.hash(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection,
                fontResolver, constraints);
    }
}
