/*
 * Holds one boolean flag from the flag registry, defaulting to false.
 */
package unnamed;

public final class RemoteFlags {
    public static final FeatureFlag enabledFlag = FlagRegistry.INSTANCE.booleanFlag("45767976", false);
}
