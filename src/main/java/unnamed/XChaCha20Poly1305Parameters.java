/*
 * Parameter object for XChaCha20-Poly1305 AEAD, defined entirely by its variant: equality, hashing
 * and the text form all depend on the variant alone.
 */
package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends AeadParameters {
    /**
     * equals compares this field by identity.
     */
    public final XChaCha20Poly1305Variant variant;

    public XChaCha20Poly1305Parameters(XChaCha20Poly1305Variant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean a() {
        // This is true for every variant except XChaCha20Poly1305Variant.h.
        return variant != XChaCha20Poly1305Variant.h;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof XChaCha20Poly1305Parameters) && ((XChaCha20Poly1305Parameters) obj).variant == variant;
    }

    @Override
    public final int hashCode() {
        // Including the class in the hash separates it from other objects that hash the same
        // variant.
        return Objects.hash(XChaCha20Poly1305Parameters.class, variant);
    }

    @Override
    public final String toString() {
        String b = variant.b;
        // The fixed text around the variant is exactly 40 characters, so the builder never needs
        // to grow.
        StringBuilder sb = new StringBuilder(b.length() + 40);
        sb.append("XChaCha20Poly1305 Parameters (variant: ");
        sb.append(b);
        sb.append(")");
        return sb.toString();
    }
}
