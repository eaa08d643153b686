package unnamed;

/** Compose stand-in: the local activity result registry owner, none by default. */
public final class bq3 {
    public static final ko1 a = new ko1(null);

    private bq3() {
    }
}
