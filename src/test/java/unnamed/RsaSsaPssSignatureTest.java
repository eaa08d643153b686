package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

public class RsaSsaPssSignatureTest {

    @Test
    public void signatureVerifiesOnlyForTheSignedData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        RsaPssPublicKey publicKey = new RsaPssPublicKey((RSAPublicKey) pair.getPublic(), "SHA-256", 32);
        RsaPssPrivateKey privateKey = new RsaPssPrivateKey((RSAPrivateKey) pair.getPrivate(), publicKey);

        SignPrimitive signer = (SignPrimitive) RsaSsaPssKeyFormats.privateKeyManager.factory.create(privateKey);
        VerifyPrimitive verifier = (VerifyPrimitive) RsaSsaPssKeyFormats.publicKeyManager.factory.create(publicKey);
        byte[] data = "launcher".getBytes(StandardCharsets.UTF_8);
        byte[] signature = signer.sign(data);

        assertNotNull(signature);
        verifier.verify(signature, data);
        try {
            verifier.verify(signature, "launcher!".getBytes(StandardCharsets.UTF_8));
            fail("a signature of other data was accepted");
        } catch (GeneralSecurityException expected) {
        }
    }
}
