/*
 * Signs and verifies with RSA-SSA-PSS primitives that the key managers' factories build from a
 * freshly generated 2048-bit pair. It then checks the exponent test and the key builder's refusal
 * of a missing id. Each failure surfaces as GeneralSecurityException, which the tests expect for
 * wrong data, a rejected exponent and a refused build.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaSsaPssSignatureTest {

    @Test
    public void signatureVerifiesOnlyForTheSignedData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        RsaPssPublicKey publicKey = new RsaPssPublicKey((RSAPublicKey) pair.getPublic(), "SHA-256", 32);
        // The private key is built around the public key it pairs with.
        RsaPssPrivateKey privateKey = new RsaPssPrivateKey((RSAPrivateKey) pair.getPrivate(), publicKey);

        SignPrimitive signer = (SignPrimitive) RsaSsaPssKeyFormats.privateKeyManager.factory.create(privateKey);
        VerifyPrimitive verifier = (VerifyPrimitive) RsaSsaPssKeyFormats.publicKeyManager.factory.create(publicKey);
        byte[] data = "launcher".getBytes(StandardCharsets.UTF_8);
        byte[] signature = signer.sign(data);

        assertNotNull(signature);
        // Returns normally on a match. The one-character change below must throw.
        verifier.verify(signature, data);
        try {
            verifier.verify(signature, "launcher!".getBytes(StandardCharsets.UTF_8));
            fail("a signature of other data was accepted");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void weakPublicExponentIsRejected() {
        EnglishKeysUtils.checkPublicExponent(BigInteger.valueOf(65537));
        // 65537 passes, while both 65538, just above it, and 3 throw, so the check is more than a
        // lower bound.
        assertThrows(GeneralSecurityException.class, () -> EnglishKeysUtils.checkPublicExponent(BigInteger.valueOf(65538)));
        assertThrows(GeneralSecurityException.class, () -> EnglishKeysUtils.checkPublicExponent(BigInteger.valueOf(3)));
    }

    @Test
    public void publicKeyMissingTheIdItsParametersNeedIsRefused() {
        RsaSsaPssParameters parameters = new RsaSsaPssParameters(2048, BigInteger.valueOf(65537), RsaSsaPssVariant.f);
        // 1 shifted left by 2047 is a 2048-bit number, which matches the parameters, so the null
        // id is what build must refuse.
        MessageResource builder = new MessageResource(parameters, BigInteger.ONE.shiftLeft(2047), null, (byte) 0);
        assertThrows(GeneralSecurityException.class, builder::build);
    }
}
