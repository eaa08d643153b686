package unnamed;

/** A field's text as shown after a visual transform, and the mapping of offsets between the two. */
public final class TransformedText {
    public final Object text;
    public final Object offsetMapping;

    public TransformedText(Object text, Object offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransformedText && ComparisonUtils.areEqual(text, ((TransformedText) o).text)
                && ComparisonUtils.areEqual(offsetMapping, ((TransformedText) o).offsetMapping);
    }

    @Override
    public int hashCode() {
        return 31 * (text == null ? 0 : text.hashCode()) + (offsetMapping == null ? 0 : offsetMapping.hashCode());
    }

    @Override
    public String toString() {
        return "TransformedText(text=" + text + ", offsetMapping=" + offsetMapping + ")";
    }
}
