package unnamed;

/**
 * Holds two indents, one for the first line and one for the lines after it, each as a long built
 * through TextUnits.
 */
public final class TextIndent {
    public final long firstLine;
    public final long restLine;
    public static final TextIndent ZERO = new TextIndent(TextUnits.of(0), TextUnits.of(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        // Both fields are compared with TextUnits.equal, not raw ==.
        if (!TextUnits.equal(this.firstLine, textIndent.firstLine)) {
            return false;
        }
        return TextUnits.equal(this.restLine, textIndent.restLine);
    }

    @Override
    public final int hashCode() {
        UnitType[] unitTypes = TextUnits.UNIT_TYPES;
        // Combines the raw longs as restLine + 31 * firstLine.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.concat("TextIndent(firstLine=", TextUnits.format(this.firstLine), ", restLine=",
                TextUnits.format(this.restLine), ")");
    }
}
