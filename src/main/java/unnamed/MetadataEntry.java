/*
 * Holds one name/value pair, and entries are equal when both parts match.
 */
package unnamed;

/** A name and a value of an event's metadata. */
public final class MetadataEntry {
    public final String a;
    public final String b;

    public MetadataEntry(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public boolean equals(Object other) {
        // The name must be non-null because equals is called on it, while the value may be null.
        return other instanceof MetadataEntry && a.equals(((MetadataEntry) other).a) && java.util.Objects.equals(b, ((MetadataEntry) other).b);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares.
        return a.hashCode() * 31 + java.util.Objects.hashCode(b);
    }
}
