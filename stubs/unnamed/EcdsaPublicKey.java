package unnamed;

/** Stand-in for Tink's EcdsaPublicKey, named only as a class that keys are made for. */
public final class EcdsaPublicKey {
    private EcdsaPublicKey() {
    }
}
