/*
 * Wraps a LineLayout and adds a SpanTable to it. Every position query goes to the delegate
 * unchanged. The index the delegate returns is then used as a subscript into spanTable.formats to
 * find the span's Format. Two instances are equal only when both their delegates and their span
 * tables are equal.
 */
package unnamed;

public final class IndexedTextMapping implements LineLayout {
    public final LineLayout delegate;
    public final SpanTable spanTable;

    public IndexedTextMapping(LineLayout delegate, SpanTable spanTable) {
        this.delegate = delegate;
        this.spanTable = spanTable;
    }

    @Override
    public final int getOffsetForIndex(int index) {
        return delegate.getOffsetForIndex(index);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    public final boolean delegateEquals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedTextMapping)) return false;
        IndexedTextMapping that = (IndexedTextMapping) o;
        return delegate.equals(that.delegate);
    }

    @Override
    public final int currentIndex() {
        return delegate.currentIndex();
    }

    /**
     * The delegate's current index must be a valid subscript into formats, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Format currentSpan() {
        int idx = delegate.currentIndex();
        return spanTable.formats[idx];
    }

    @Override
    public final boolean equals(Object o) {
        // delegateEquals covers the same-instance case, the type check and delegate equality, so
        // only the span tables are left to compare.
        if (delegateEquals(o)) {
            if (o instanceof IndexedTextMapping) {
                IndexedTextMapping that = (IndexedTextMapping) o;
                return spanTable.equals(that.spanTable);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal instances get equal hashes.
        int result = delegate.hashCode();
        result *= 31;
        return result + spanTable.hashCode();
    }

    @Override
    public final int indexOf(int index) {
        return delegate.indexOf(index);
    }

    /**
     * If delegate.indexOf(7) returns 2, this returns formats[2].
     */
    @Override
    public final Format spanAt(int index) {
        int idx = delegate.indexOf(index);
        return spanTable.formats[idx];
    }

    @Override
    public final SpanTable getSpans() {
        return spanTable;
    }
}
