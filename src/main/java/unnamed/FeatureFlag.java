package unnamed;

/** A boolean flag kept under a name in a registry; it holds its default until set. */
public final class FeatureFlag extends StoredFlag {
    public volatile boolean booleanValue;

    public FeatureFlag(String name, FlagRegistry registry, boolean defaultValue) {
        super(name, registry);
        this.booleanValue = defaultValue;
    }

    @Override
    public final Object fromString(String text) {
        return Boolean.valueOf(Boolean.parseBoolean(text));
    }

    @Override
    public final Object getDoubleValue() {
        return Boolean.valueOf(this.booleanValue);
    }

    @Override
    public final Object coerce(Object value) {
        return (Boolean) value;
    }

    @Override
    public final void setDoubleValue(Object value) {
        this.booleanValue = ((Boolean) value).booleanValue();
    }
}
