/*
 * Layered, freezable map of extras in which each instance may point to a frozen parent; lookups
 * and printing walk the chain from child to root.
 */
package unnamed;

public abstract class SpanExtras {
    public final SpanExtras parent;
    public final ExtrasMap extras;
    public boolean frozen;
    public SpanExtras(SpanExtras parent, ExtrasMap extras) {
        this.frozen = false;
        if (parent != null) {
            StateChecks.check(parent.frozen);
        }
        this.parent = parent;
        this.extras = extras;
    }

    /**
     * Works once: the first call freezes and returns the parent instead of this when this layer
     * has a parent but no extras of its own; any later call logs an error and returns null.
     */
    public final SpanExtras freeze() {
        if (!this.frozen) {
            this.frozen = true;
            SpanExtras parentExtras = this.parent;
            if (parentExtras != null && this.extras.isEmpty()) {
                return parentExtras;
            }

            return this;
        }

        Logger2.error("Already frozen");
        return null;
    }

    public final boolean hasMarker() {
        return this.extras.containsKey(marker) || this.parent != null && this.parent.hasMarker();
    }

    @Override
    public final String toString() {
        // Prints this layer's items before its parents', for example SpanExtras<[a], [b], >.
        StringBuilder sb = new StringBuilder("SpanExtras<");
        for (SpanExtras current = this; current != null; current = current.parent) {
            for (int i = 0; i < current.extras.size; i++) {
                sb.append("[");
                sb.append(current.extras.itemAt(i));
                sb.append("], ");
            }
        }

        sb.append(">");
        return sb.toString();
    }
    public static final MarkerKey marker = new MarkerKey();
}
