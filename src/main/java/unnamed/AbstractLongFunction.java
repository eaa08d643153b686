package unnamed;

/** Converts packed colours from one colour space to another, with a rendering intent. */
public abstract class AbstractLongFunction {
    public final gl0 source;
    public final gl0 destination;
    public final int renderIntent;

    protected AbstractLongFunction(gl0 source, gl0 destination, int renderIntent) {
        this.source = source;
        this.destination = destination;
        this.renderIntent = renderIntent;
    }

    public abstract long apply(long color);
}
