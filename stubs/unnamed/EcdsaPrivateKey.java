package unnamed;

/** Stand-in for Tink's EcdsaPrivateKey, named only as a class that keys are made for. */
public final class EcdsaPrivateKey {
    private EcdsaPrivateKey() {
    }
}
