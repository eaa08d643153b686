package unnamed;

/** The enum verifier that ContentBundle's layout names; the enum's values are not part of the program. */
public final class SchemaConstants {
    public static final EnumVerifiers.Verifier VERIFIER = number -> true;

    private SchemaConstants() {
    }
}
