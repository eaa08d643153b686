/*
 * Names one field of an encoded object. Keys with equal names are equal and hash alike, so each
 * call to of can make a fresh key and it still finds the same map entry.
 */
package unnamed;

/** The name of one field of an encoded object. */
public final class FieldKey {
    public final String name;

    private FieldKey(String name) {
        this.name = name;
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldKey && ((FieldKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "FieldKey{name=" + name + "}";
    }
}
