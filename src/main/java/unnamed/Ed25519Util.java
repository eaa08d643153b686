/*
 * Turns a 32-byte private key into its Ed25519 public key. derivePublicPoint hashes the key with
 * SHA-512, clamps half the hash into a scalar and multiplies BASE by it through add; encode packs
 * the affine result into 32 bytes. All arithmetic is BigInteger modulo P.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Ed25519 public keys (RFC 8032): the curve point a 32-byte private key stands for, and its
 * 32-byte encoding. Points are affine {x, y}.
 */
public final class Ed25519Util {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    /**
     * Curve constant d = -121665/121666 mod P.
     */
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private static final BigInteger[] BASE = {
            new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202"),
            new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960")};

    private Ed25519Util() {
    }

    /** The public point of a private key: its clamped hashed scalar times the base point. */
    public static BigInteger[] derivePublicPoint(byte[] privateKey) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-512").digest(privateKey);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] scalar = Arrays.copyOf(hash, 32);
        // Clamp: clear the low three bits and bit 255, and set bit 254, so the loop below always
        // runs 255 times.
        scalar[0] &= (byte) 248;
        scalar[31] &= 127;
        scalar[31] |= 64;
        BigInteger a = littleEndian(scalar);
        // Starts at the neutral point {0, 1}; at step bit, addend is BASE times 2^bit and joins
        // the sum when that bit is set.
        BigInteger[] result = {BigInteger.ZERO, BigInteger.ONE};
        BigInteger[] addend = BASE;
        for (int bit = 0; bit < a.bitLength(); bit++) {
            if (a.testBit(bit)) {
                result = add(result, addend);
            }
            addend = add(addend, addend);
        }
        return result;
    }

    /** y in 32 little-endian bytes, with the low bit of x in the top bit. */
    public static byte[] encode(BigInteger[] point) {
        byte[] out = new byte[32];
        // toByteArray is big-endian; reversing it gives little-endian, and any missing high bytes
        // stay zero.
        byte[] y = point[1].toByteArray();
        for (int i = 0; i < y.length && i < 32; i++) {
            out[i] = y[y.length - 1 - i];
        }
        // y is below 2^255, so bit 255 is free to carry x's parity.
        if (point[0].testBit(0)) {
            out[31] |= (byte) 0x80;
        }
        return out;
    }

    /**
     * Edwards addition with a = -1: x = (x1y2 + x2y1)/(1 + d·x1x2y1y2), y = (y1y2 + x1x2)/(1 -
     * d·x1x2y1y2), dividing by modular inverse; it also doubles a point.
     */
    private static BigInteger[] add(BigInteger[] p, BigInteger[] q) {
        BigInteger xx = p[0].multiply(q[0]).mod(P);
        BigInteger yy = p[1].multiply(q[1]).mod(P);
        BigInteger dxy = D.multiply(xx).multiply(yy).mod(P);
        BigInteger x = p[0].multiply(q[1]).add(q[0].multiply(p[1]))
                .multiply(BigInteger.ONE.add(dxy).modInverse(P)).mod(P);
        BigInteger y = yy.add(xx)
                .multiply(BigInteger.ONE.subtract(dxy).mod(P).modInverse(P)).mod(P);
        return new BigInteger[]{x, y};
    }

    private static BigInteger littleEndian(byte[] bytes) {
        byte[] big = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            big[i] = bytes[bytes.length - 1 - i];
        }
        return new BigInteger(1, big);
    }
}
