package unnamed;

/** Converts packed colours from one colour space to another, with a rendering intent. */
public abstract class AbstractLongFunction {
    public final PackedColorSpace source;
    public final PackedColorSpace destination;
    public final int renderIntent;

    protected AbstractLongFunction(PackedColorSpace source, PackedColorSpace destination, int renderIntent) {
        this.source = source;
        this.destination = destination;
        this.renderIntent = renderIntent;
    }

    public abstract long apply(long color);
}
