package unnamed;

/**
 * The billing library's logging level; 0 logs nothing extra.
 */
public final class x29 {
    public static int a;

    private x29() {
    }
}
