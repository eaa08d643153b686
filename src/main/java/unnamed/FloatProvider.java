package unnamed;

/**
 * Supplies float values; two of them depend on the given options.
 */
public interface FloatProvider {
    float getStartValue();

    float getEndValue();

    /**
     * Option-dependent counterpart of getStartValue.
     */
    float getStartValueFor(Options options);

    float getEndValueFor(Options options);
}
