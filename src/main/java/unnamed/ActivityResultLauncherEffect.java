package unnamed;

/**
 * Compose stand-in: the effect that registers a composable's activity result launcher under its
 * key, keeping the latest result callback; the registration is kept in the holder.
 */
public final class ActivityResultLauncherEffect implements UnaryFunction {
    public final byte kind;
    public final ActivityResultLauncherHolder holder;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultContract contract;
    public final MutableState onResult;

    public ActivityResultLauncherEffect(ActivityResultLauncherHolder holder, ActivityResultRegistry registry, String key, ResultContract contract, MutableState onResult, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.onResult = onResult;
    }

    @Override
    public Object g(Object scope) {
        holder.launcher = key;
        return null;
    }
}
