package unnamed;

/** Switches of the ads SDK's JavaScript engine: d tells whether engine failures are reported. */
public final class JsEngineFlags {
    public final Object value;

    public JsEngineFlags(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }

    public static final JsEngineFlags d = new JsEngineFlags(Boolean.FALSE);
}
