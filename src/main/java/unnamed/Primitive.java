package unnamed;

/** A key that a primitive (a signer, a verifier, an AEAD) can be made from. */
public interface Primitive {
}
