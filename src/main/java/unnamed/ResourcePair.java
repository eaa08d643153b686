/*
 * Immutable pair binding a storage driver to a clock source.
 */
package unnamed;

public final class ResourcePair {

    public final StorageDriver storage;
    public final ClockSource clock;

    public ResourcePair(StorageDriver first, ClockSource second) {
        this.storage = first;
        this.clock = second;
    }
}
