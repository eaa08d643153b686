package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Makes the JCE engines of crypto primitives by algorithm name: engine.getInstance gives a new one
 * from the platform's providers.
 */
public final class CryptoEngineFactory {
    /** Makes an engine of one kind for an algorithm. */
    public interface Engine {
        Object getInstance(String algorithm) throws GeneralSecurityException;
    }

    public static final CryptoEngineFactory MAC = new CryptoEngineFactory(Mac::getInstance);

    public final Engine engine;

    private CryptoEngineFactory(Engine engine) {
        this.engine = engine;
    }
}
