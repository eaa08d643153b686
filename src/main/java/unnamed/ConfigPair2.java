/*
 * Immutable pair holding one ThemeEntry and one UserMetadataHolder, both possibly null.
 */
package unnamed;

public final class ConfigPair2 {
    public final ThemeEntry entry;
    public final UserMetadataHolder metadata;

    public ConfigPair2(ThemeEntry themeEntry, UserMetadataHolder userMetadataHolder) {
        this.entry = themeEntry;
        this.metadata = userMetadataHolder;
    }
}
