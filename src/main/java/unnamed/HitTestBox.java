package unnamed;

/** The cached area a layer answers hit tests in; invalidate makes the next test work it out again. */
public final class HitTestBox {
    public boolean valid;

    public void invalidate() {
        valid = false;
    }
}
