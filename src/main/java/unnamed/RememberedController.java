package unnamed;

/**
 * What TextLayoutHelpers.rememberController keeps across compositions: the value supplier, the
 * layout direction, whether it is enabled and the platform it was made for.
 */
public final class RememberedController {
    public final ValueSupplier2 valueSupplier;
    public final Options layoutDirection;
    public final boolean enabled;
    public final PlatformSpec platformSpec;

    public RememberedController(ValueSupplier2 valueSupplier, Options layoutDirection, boolean enabled, PlatformSpec platformSpec) {
        this.valueSupplier = valueSupplier;
        this.layoutDirection = layoutDirection;
        this.enabled = enabled;
        this.platformSpec = platformSpec;
    }
}
