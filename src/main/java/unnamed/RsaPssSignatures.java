package unnamed;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

/** The platform's RSA-SSA-PSS signature for a hash (as "SHA-256") and salt length, with MGF1 of the same hash. */
final class RsaPssSignatures {
    private RsaPssSignatures() {
    }

    static Signature forHash(String hash, int saltLength) throws GeneralSecurityException {
        PSSParameterSpec spec = new PSSParameterSpec(hash, "MGF1", new MGF1ParameterSpec(hash), saltLength, 1);
        Signature signature;
        try {
            signature = Signature.getInstance("RSASSA-PSS");
        } catch (GeneralSecurityException e) {
            signature = Signature.getInstance(hash.replace("-", "") + "withRSA/PSS");
        }
        signature.setParameter(spec);
        return signature;
    }
}
