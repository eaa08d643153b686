package unnamed;

/** The modifier that gives a control at least the minimum size that a touch target needs (48 dp). */
public final class InteractiveSize {
    public static final Config MODIFIER = new Config() {
        @Override
        public String toString() {
            return "MinimumInteractiveModifier(48.dp)";
        }
    };

    private InteractiveSize() {
    }
}
