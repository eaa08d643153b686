/*
 * Stored flag holding a double in a volatile field and exposing it as a boxed Double through the
 * overridden accessors.
 */
package unnamed;

public final class DoubleSetting extends StoredFlag {
    public volatile double doubleValue;

    @Override
    public final Object fromString(String str) {
        // Malformed text throws NumberFormatException and null throws NullPointerException;
        // surrounding whitespace is accepted.
        return Double.valueOf(Double.parseDouble(str));
    }

    @Override
    public final Object getDoubleValue() {
        return Double.valueOf(this.doubleValue);
    }

    @Override
    public final Object coerce(Object obj) {
        return (Double) obj;
    }

    @Override
    public final void setDoubleValue(Object obj) {
        // A non-Double argument fails with ClassCastException and null fails with
        // NullPointerException.
        this.doubleValue = ((Double) obj).doubleValue();
    }

    public DoubleSetting(String name, FlagRegistry registry) {
        super(name, registry);
    }
}
