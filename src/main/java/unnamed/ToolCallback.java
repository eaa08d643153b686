package unnamed;

/**
 * A provider of one value for the injected components. The code writes and calls it as get,
 * zzb or create: each default hands on to the next, so a provider writes one of them.
 */
public interface ToolCallback {
    default Object get() {
        return zzb();
    }

    default Object zzb() {
        return create();
    }

    default Object create() {
        return get();
    }
}
