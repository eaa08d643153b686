package unnamed;

/** Switches of the ads SDK's JavaScript engine: d tells whether engine failures are reported. */
public final class jt8 {
    public final Object value;

    public jt8(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }

    public static final jt8 d = new jt8(Boolean.FALSE);
}
