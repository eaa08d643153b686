/*
 * Holds a shared static local, a helper that adds a DefaultModifier to a Config, and a scoped read
 * that caches a LocalSize copy of the local's four fields.
 */
package unnamed;

public abstract class ComposeLocals {
    public static final ResourceCacheWrapper defaultLocal;

    static {
        DefaultFactory factory = new DefaultFactory((byte) 17);
        defaultLocal = new ResourceCacheWrapper(factory);
    }

    public static final Config withDefaultModifier(Config config) {
        return config.withModifier(new DefaultModifier());
    }

    public static final LocalSize rememberLocalSnapshot(ComposeScope scope) {
        scope.startGroup(282942128);
        LocalValue localValue = (LocalValue) scope.consume(defaultLocal);
        if (localValue == null) {
            scope.endGroup(false);
            return null;
        }
        boolean changed = scope.changed(localValue);
        Object rememberedValue = scope.rememberedValue();
        // A new LocalSize is built only when the value changed since the last pass or nothing is
        // remembered yet; otherwise the cached instance is reused.
        if (changed || rememberedValue == RememberMarker.EMPTY) {
            LocalSize created = new LocalSize(localValue.first, localValue.second, localValue.third, localValue.fourth);
            scope.updateRememberedValue(created);
            rememberedValue = created;
        }
        LocalSize localSize = (LocalSize) rememberedValue;
        scope.endGroup(false);
        return localSize;
    }
}
