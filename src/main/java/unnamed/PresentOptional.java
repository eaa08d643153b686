/*
 * An optional holding a non-null value.
 */
package unnamed;

import java.util.function.Function;

public final class PresentOptional extends Optional {
    public final Object value;

    public PresentOptional(final Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    /**
     * A null result from the function fails the precondition check, so the result always holds a
     * value.
     */
    @Override
    public final Optional transform(final Function function) {
        final Object apply = function.apply(this.value);
        Preconditions.checkNotNull(apply, "the Function passed to Optional.transform() must not return null.");
        return new PresentOptional(apply);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof PresentOptional) {
            return this.value.equals(((PresentOptional)o).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant offset keeps the hash different from the bare value's hash.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        final String string = this.value.toString();
        final int length = string.length();
        // The capacity is the value's length plus 13, the 12 characters of "Optional.of(" and the
        // closing ")".
        return LayoutFactory.appendAll(new StringBuilder(length + 13), "Optional.of(", string, ")");
    }
}
