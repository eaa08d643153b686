/*
 * Holds a single BytePairTransform; the int constructor argument is discarded.
 */
package unnamed;

public final class OxaHolder {

    public final BytePairTransform inner;

    public OxaHolder(BytePairTransform inner, int ignored) {
        this.inner = inner;
    }
}
