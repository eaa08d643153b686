/*
 * Mutable holder for enabled and retry flags plus a SyncConfig.
 */
package unnamed;

public final class SyncOptions extends ParcelWriter {
    public boolean enabled;
    public boolean retry;
    public SyncConfig config;
}
