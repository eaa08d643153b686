/*
 * Holds one primary and one secondary configuration as an immutable pair, stored as given with no
 * null check.
 */
package unnamed;

public final class ConfigPair {
    public final PrimaryConfig primaryConfig;
    public final SecondaryConfig secondaryConfig;

    public ConfigPair(PrimaryConfig primaryConfig, SecondaryConfig secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
    }
}
