package unnamed;

import java.util.Objects;

/** Looks up a parser: the format it reads and the id of the object type in it. */
public final class ParserIndex {

    public final Class formatClass;
    public final Object objectId;

    public ParserIndex(Class formatClass, Object objectId) {
        this.formatClass = formatClass;
        this.objectId = objectId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParserIndex && ((ParserIndex) other).formatClass == this.formatClass
                && Objects.equals(((ParserIndex) other).objectId, this.objectId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.formatClass, this.objectId);
    }

    @Override
    public String toString() {
        return this.formatClass.getSimpleName() + ", object identifier: " + this.objectId;
    }
}
