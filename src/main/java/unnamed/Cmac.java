/*
 * Computes an AES-CMAC tag. It derives two subkeys by encrypting a zero block and doubling the
 * result, then masks the last block with one of them. The earlier blocks are chained through AES
 * from a zero state, and the tag can be cut to outputLength bytes.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** AES-CMAC (RFC 4493) over the platform's AES block cipher; a tag is at most 16 bytes. */
public final class Cmac implements MacFunction, BlockCipher {
    private final SecretKeySpec key;

    public Cmac(byte[] keyBytes) {
        // The key bytes are cloned, so later changes to the caller's array do not alter the key.
        this.key = new SecretKeySpec(keyBytes.clone(), "AES");
    }

    @Override
    public byte[] computeMac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        Cipher aes;
        try {
            aes = Cipher.getInstance("AES/ECB/NoPadding");
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(e);
        }
        aes.init(Cipher.ENCRYPT_MODE, key);
        byte[] k1 = doubled(aes.doFinal(new byte[16]));
        byte[] k2 = doubled(k1);
        // Empty input still counts as one block; for example, 33 bytes gives 3 blocks, the last
        // holding 1 byte.
        int blocks = Math.max(1, (data.length + 15) / 16);
        // Only a nonempty multiple of 16 counts as complete and uses k1; empty input takes the
        // padded path with k2.
        boolean complete = data.length > 0 && data.length % 16 == 0;
        byte[] last = new byte[16];
        int lastStart = (blocks - 1) * 16;
        if (complete) {
            for (int i = 0; i < 16; i++) last[i] = (byte) (data[lastStart + i] ^ k1[i]);
        } else {
            int rest = data.length - lastStart;
            for (int i = 0; i < rest; i++) last[i] = data[lastStart + i];
            // Padding is a 0x80 byte after the data, followed by zeros the new array already
            // holds; with 1 leftover byte, last[1] becomes 0x80.
            last[rest] = (byte) 0x80;
            for (int i = 0; i < 16; i++) last[i] ^= k2[i];
        }
        byte[] x = new byte[16];
        for (int b = 0; b < blocks - 1; b++) {
            for (int i = 0; i < 16; i++) x[i] ^= data[b * 16 + i];
            x = aes.doFinal(x);
        }
        for (int i = 0; i < 16; i++) x[i] ^= last[i];
        byte[] tag = aes.doFinal(x);
        // A full-length tag is returned as is; shorter lengths keep its leading bytes.
        return outputLength == 16 ? tag : Arrays.copyOf(tag, outputLength);
    }

    /** The block shifted left by one bit, with the constant 0x87 folded in when a bit falls out. */
    private static byte[] doubled(byte[] block) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Each byte also takes the top bit of the next byte as its low bit, so the shift
            // crosses byte boundaries.
            out[i] = (byte) ((block[i] << 1) | (i < 15 ? (block[i + 1] & 0xFF) >>> 7 : 0));
        }
        if ((block[0] & 0x80) != 0) out[15] ^= (byte) 0x87;
        return out;
    }
}
