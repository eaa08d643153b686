package unnamed;

/**
 * A provider of one value for the injected components. It is written and read as zzb or get:
 * each default hands on to the other, so a provider writes one of them.
 */
public interface Provider3 {
    default Object zzb() {
        return get();
    }

    default Object get() {
        return zzb();
    }
}
