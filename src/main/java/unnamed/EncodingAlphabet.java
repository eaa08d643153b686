package unnamed;

import java.util.Arrays;

/**
 * The symbols of a binary-to-text encoding whose symbol count is a power of two: each symbol
 * stands for bitsPerChar bits, charsPerGroup symbols for a whole number of bytes (bytesPerGroup),
 * and validLengths tells which lengths of a last group can be decoded.
 */
public final class EncodingAlphabet {
    public final String name;
    public final char[] symbols;
    public final int bitsPerChar;
    public final int charsPerGroup;
    public final int bytesPerGroup;
    public final int mask;
    public final boolean[] validLengths;
    private final byte[] decodabet = new byte[128];

    public EncodingAlphabet(String name, char[] symbols) {
        this.name = name;
        this.symbols = symbols;
        this.bitsPerChar = Integer.numberOfTrailingZeros(symbols.length);
        int gcd = Math.min(8, Integer.lowestOneBit(bitsPerChar));
        this.charsPerGroup = 8 / gcd;
        this.bytesPerGroup = bitsPerChar / gcd;
        this.mask = symbols.length - 1;
        Arrays.fill(decodabet, (byte) -1);
        for (int i = 0; i < symbols.length; i++) {
            decodabet[symbols[i]] = (byte) i;
        }
        this.validLengths = new boolean[charsPerGroup];
        for (int i = 0; i < bytesPerGroup; i++) {
            validLengths[(i * 8 + bitsPerChar - 1) / bitsPerChar] = true;
        }
    }

    /** The value a symbol stands for; a character that is no symbol throws. */
    public int indexOf(char c) throws InvalidEncodingException {
        if (c >= 128 || decodabet[c] == -1) {
            throw new InvalidEncodingException("Unrecognized character: " + c);
        }
        return decodabet[c];
    }

    @Override
    public String toString() {
        return name;
    }
}
