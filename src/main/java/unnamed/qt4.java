package unnamed;

/** Closes the current contour. */
public final class qt4 extends iu4 {
    public static final qt4 c = new qt4();

    private qt4() {
        super(false, false);
    }
}
