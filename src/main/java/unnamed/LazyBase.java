package unnamed;

/**
 * A property reference: the receiver it is bound to (primary), the class that declares it, its
 * name and JVM signature, and flags. compute reads the property; reflect is the reference that
 * reflection describes.
 */
public abstract class LazyBase implements LazyReference {
    public final Object primary;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public LazyBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.primary = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract Object compute();

    public abstract LazyReference reflect();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "property " + name;
    }
}
