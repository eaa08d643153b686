package unnamed;

import java.math.BigInteger;

/** The parameters of an RSA-SSA-PSS key: modulus size in bits (a), public exponent and variant (c). */
public final class RsaSsaPssParameters {
    public final int a;
    public final BigInteger publicExponent;
    public final RsaSsaPssVariant c;

    public RsaSsaPssParameters(int modulusSizeBits, BigInteger publicExponent, RsaSsaPssVariant variant) {
        this.a = modulusSizeBits;
        this.publicExponent = publicExponent;
        this.c = variant;
    }

    /** Whether keys of these parameters carry an id: every variant but none. */
    public boolean a() {
        return c != RsaSsaPssVariant.i;
    }
}
