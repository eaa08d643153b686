package unnamed;

/**
 * The default springs of enter and exit animations: alpha and scale move with a stiff spring,
 * offsets with a softer one that settles within a pixel.
 */
public final class Transitions {
    public static final SpringConfig defaultAlphaSpec = new SpringConfig(1.0f, 1500.0f, null);
    public static final SpringConfig defaultSpring = new SpringConfig(1.0f, 400.0f, new PackedOffset((1L << 32) | 1L));
    public static final SpringConfig DEFAULT_SPEC = defaultSpring;

    private Transitions() {
    }
}
