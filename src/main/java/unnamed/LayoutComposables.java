package unnamed;

/** Lays out a lazy list: its content is composed with the composer. */
public final class LayoutComposables {
    private LayoutComposables() {
    }

    public static void layout(Object state, Object config, Object pairHolder, Object padding, Object spacing,
            Object spacingSpec, Object flingConfig, boolean enabled, Object alignment, Object content,
            Object composer, int flags) {
        if (content instanceof BinaryFunction) {
            ((BinaryFunction) content).invoke(composer, flags);
        }
    }
}
