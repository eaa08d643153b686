package unnamed;

import java.io.IOException;

/**
 * A binary-to-text encoding over an alphabet, with an optional padding character that fills the
 * last group. A subclass writes encode and decode; encodeTail writes a last, partial group and
 * trimPadding drops the padding before decoding.
 */
public abstract class AlphabetEncoding {
    public final EncodingAlphabet alphabet;
    public final Character paddingChar;

    public AlphabetEncoding(EncodingAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public abstract void encode(StringBuilder builder, byte[] bytes, int len) throws IOException;

    public abstract int decode(byte[] target, CharSequence chars) throws InvalidEncodingException;

    public abstract AlphabetEncoding create(EncodingAlphabet alphabet, Character paddingChar);

    /** Writes len (less than a group's) bytes from offset, then the padding of the group. */
    public void encodeTail(StringBuilder builder, byte[] bytes, int offset, int len) {
        long bitBuffer = 0;
        for (int i = 0; i < len; i++) {
            bitBuffer = (bitBuffer | (bytes[offset + i] & 0xFF)) << 8;
        }
        int bitOffset = (len + 1) * 8 - alphabet.bitsPerChar;
        int bitsProcessed = 0;
        while (bitsProcessed < len * 8) {
            int index = (int) (bitBuffer >>> (bitOffset - bitsProcessed)) & alphabet.mask;
            builder.append(alphabet.symbols[index]);
            bitsProcessed += alphabet.bitsPerChar;
        }
        if (paddingChar != null) {
            while (bitsProcessed < alphabet.bytesPerGroup * 8) {
                builder.append(paddingChar.charValue());
                bitsProcessed += alphabet.bitsPerChar;
            }
        }
    }

    /** chars without the padding characters at its end. */
    public CharSequence trimPadding(CharSequence chars) {
        if (paddingChar == null) {
            return chars;
        }
        int end = chars.length();
        while (end > 0 && chars.charAt(end - 1) == paddingChar) {
            end--;
        }
        return chars.subSequence(0, end);
    }
}
