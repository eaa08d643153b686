package unnamed;

/** A text baseline that a layout reports: the first line's, or the last line's. */
public final class BaselineLine extends AlignmentLine {
    public final String name;

    public BaselineLine(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
