package unnamed;

/**
 * Padding in dp: a bottom, b left and c right (both for a layout direction), d top. They are
 * FloatProvider's values under other names.
 */
public interface PaddingValues extends FloatProvider {
    float a();

    float b(Options layoutDirection);

    float c(Options layoutDirection);

    float d();

    @Override
    default float getStartValue() {
        return a();
    }

    @Override
    default float getStartValueFor(Options options) {
        return b(options);
    }

    @Override
    default float getEndValueFor(Options options) {
        return c(options);
    }

    @Override
    default float getEndValue() {
        return d();
    }
}
