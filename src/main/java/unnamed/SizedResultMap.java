/*
 * Immutable ViewInfo that keeps the width, height, metadata map and CollectionPredicate handle
 * given to its constructor and returns them from its getters. release does nothing, since the
 * object owns no resource to free.
 */
package unnamed;

import java.util.Map;

public final class SizedResultMap implements ViewInfo {
    public final CollectionPredicate handle;
    public final int height;
    public final Map metadata;
    public final int width;

    public SizedResultMap(int width, int height, Map map, CollectionPredicate handle) {
        this.width = width;
        this.height = height;
        this.metadata = map;
        this.handle = handle;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Map getMetadata() {
        // The map is returned as it was given, not copied, so callers share it with whoever built
        // this object.
        return this.metadata;
    }

    @Override
    public final CollectionPredicate getHandle() {
        return this.handle;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
