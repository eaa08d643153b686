/*
 * Gives each thread its own Mac, created on first use from the algorithm name in keyMaterial.first
 * and initialised with the SecretKeySpec in keyMaterial.second, because a Mac instance keeps
 * per-operation state.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {
    public final BooleanExpression keyMaterial;

    public MacThreadLocal(BooleanExpression keyMaterial) {
        this.keyMaterial = keyMaterial;
    }

    @Override
    public final Object initialValue() {
        try {
            CryptoEngineFactory provider = CryptoEngineFactory.MAC;
            String name = (String) (this.keyMaterial.first);
            Mac mac = (Mac) provider.engine.getInstance(name);
            mac.init((SecretKeySpec) (this.keyMaterial.second));
            return mac;
        } catch (GeneralSecurityException e) {
            Logger4.log(e);
            return null;
        }
    }
}
