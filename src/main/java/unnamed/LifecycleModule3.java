package unnamed;

/** The key of a shortcut item in a list (kind 26): the shortcut's own key. */
public final class LifecycleModule3 implements CollectionPredicate {
    public final byte kind;

    public LifecycleModule3(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((SettingsStore2) item).key;
    }
}
