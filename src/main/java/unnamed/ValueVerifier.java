package unnamed;

/**
 * An enum verifier that generated message layouts name (INSTANCE, also DEFAULT). The enums'
 * values are not part of the program, so it accepts every number.
 */
public final class ValueVerifier implements EnumVerifiers.Verifier {
    public static final ValueVerifier INSTANCE = new ValueVerifier();
    public static final ValueVerifier DEFAULT = INSTANCE;

    private ValueVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
