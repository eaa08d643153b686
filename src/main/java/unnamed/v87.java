package unnamed;

/** The scope a text field's model runs its work in. */
public final class v87 {
    private v87() {
    }

    public static xv0 a(xe2 model) {
        return new xv0();
    }
}
