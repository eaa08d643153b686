package unnamed;

/** An ad could not be shown; the cause tells why. */
public class on9 extends Exception {
    public on9(Throwable cause) {
        super(cause);
    }
}
