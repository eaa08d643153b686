package unnamed;

/**
 * Describes a data store: the instance form holds the providers a store is made from, and create
 * gathers a serializer, a corruption handler, a scope and the file producer into one store
 * description.
 */
public final class StoreFactory {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public StoreFactory(Object repositoryProvider, Object sourceProvider, Object imageProvider, byte kind) {
        this(repositoryProvider, sourceProvider, imageProvider, null, kind);
    }

    private StoreFactory(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public static StoreFactory create(Object serializer, Object corruptionHandler, Object scope, Object fileProducer) {
        return new StoreFactory(serializer, corruptionHandler, scope, fileProducer, (byte) 0);
    }
}
