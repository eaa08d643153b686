package unnamed;

/** A draw scope and the parameters that its drawing uses. */
public final class PaintScope {

    /** The draw's duration, backend, surface and owner. */
    public static final class Params {
        public long duration;
        public Options backend;
        public DrawSurface current;
        public Input owner;
    }

    public final Params params = new Params();
}
