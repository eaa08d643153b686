/*
 * Mutable box with one object reference that callers may read or replace.
 */
package unnamed;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
