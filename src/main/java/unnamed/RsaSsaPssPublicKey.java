package unnamed;

import java.math.BigInteger;

/** An RSA-SSA-PSS public key: its parameters, modulus, output prefix and id (null without one). */
public final class RsaSsaPssPublicKey {
    public final RsaSsaPssParameters parameters;
    public final BigInteger modulus;
    public final CallbackSource outputPrefix;
    public final Integer idRequirement;

    public RsaSsaPssPublicKey(RsaSsaPssParameters parameters, BigInteger modulus, CallbackSource outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.modulus = modulus;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
