package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Static helpers for writing and checking UTF-8 in byte arrays. Java bytes are signed, so the
 * checks compare against constants cast to byte.
 */
public abstract class Utf8Codec {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Touches ConstantsHolder2 so that it is loaded together with this class
        int holderValue = ConstantsHolder2.VALUE;
    }

    /**
     * Encodes a {@link String} in UTF-8 into the provided {@code byte[]}, starting at
     * {@code offset} and using at most {@code len} bytes.
     *
     * @return the index just past the last byte written
     */
    public static int encodeUtf8(final String in,
                                 final byte[] out,
                                 final int offset,
                                 final int len) {
        final int outIndex = offset;
        final int outLimit = outIndex + len;
        int inIndex = 0;
        // Fast path that copies leading ASCII chars one byte each. It is bounded by both the
        // string length and len, so it never writes past offset + len.
        for (int limit = Math.min(in.length(), len); inIndex < limit; ++inIndex) {
            if (in.charAt(inIndex) >= '\u0080') {
                break;
            }

            byte byt = (byte) in.charAt(inIndex);
            out[outIndex + inIndex] = byt;
        }
        // Reached only when every char was ASCII and fit. A longer ASCII string stops at len, and
        // the general loop below then throws.
        if (inIndex == in.length()) {
            // All characters were ASCII
            return offset + in.length();
        }
        int outIdx = offset + inIndex;
        for (int i = inIndex; i < in.length(); i++) {
            char c = in.charAt(i);
            if (c < '\u0080' && outIdx < outLimit) {
                // Encode character as one byte.
                out[outIdx++] = (byte) c;
            } else if (c < '\u0800' && outIdx <= outLimit - 2) {
                // Two bytes.
                out[outIdx++] = (byte) ((0xF << 6) | (c >>> 6));
                // The cast keeps the low 8 bits, so 0xF << 6 (0x3C0) leaves the lead 0xC0. For
                // example, U+00E9 becomes 0xC3 0xA9.
                out[outIdx++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && outIdx <= outLimit - 3) {
                // Three bytes.
                out[outIdx++] = (byte) ((0xF << 5) | (c >>> 12));
                // Likewise 0xF << 5 (0x1E0) leaves the lead 0xE0. For example, U+20AC becomes 0xE2
                // 0x82 0xAC.
                out[outIdx++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[outIdx++] = (byte) (0x80 | (0x3F & c));

            } else if (outIdx <= outLimit - 4) {
                // Four bytes: c is a surrogate here and has to start a surrogate pair.
                i++;
                // i now points at the candidate low surrogate. On success, the loop's own i++
                // moves past it.
                if (i != in.length()) {
                    char c2 = in.charAt(i);
                    if (Character.isSurrogatePair(c, c2)) {
                        // For example, U+1F600 becomes 0xF0 0x9F 0x98 0x80.
                        int codePoint = Character.toCodePoint(c, c2);
                        out[outIdx++] = (byte) (0xF0 | (codePoint >>> 18));
                        out[outIdx++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                        out[outIdx++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                        out[outIdx++] = (byte) (0x80 | (0x3F & codePoint));
                        continue;
                    }
                }
                // Unpaired surrogate: let the JDK encode the whole string
                byte[] utf8Bytes = in.toString().getBytes(StandardCharsets.UTF_8);
                if (utf8Bytes.length > len) {
                    // Not enough space in the buffer
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // The JDK result is written again from offset, over the bytes already written. The
                // return value is still an index into out.
                System.arraycopy(utf8Bytes, 0, out, offset, utf8Bytes.length);
                return offset + utf8Bytes.length;

            } else {
                // Not enough room left; only an unpaired surrogate falls back to the JDK encoding
                if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE) {
                    // Even without room for a full sequence, an unpaired surrogate is retried
                    // through the JDK, whose output for the whole string may still fit within len.
                    i++;
                    if (i == in.length() || !Character.isSurrogatePair(c, in.charAt(i))) {
                        byte[] utf8Bytes = in.toString().getBytes(StandardCharsets.UTF_8);
                        if (utf8Bytes.length > len) {
                            // Not enough space in the buffer
                            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                        }
                        System.arraycopy(utf8Bytes, 0, out, offset, utf8Bytes.length);
                        return offset + utf8Bytes.length;
                    }
                }
                // Any other char that does not fit ends the call, and out may already hold a
                // partial encoding.
                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
            }
        }
        // This is an index into out, not a count; the count is outIdx - offset.
        return outIdx;
    }

    /**
     * Determines if the bytes of the given {@code byte[]} from {@code offset} up to
     * {@code limit} form a well-formed UTF-8 byte sequence.
     *
     * @param bytes  the bytes to be checked
     * @param offset the index to start at
     * @param limit  the index to stop before
     * @return {@code true} if the input represents a valid UTF-8 sequence, otherwise {@code false}
     */
    public static boolean isValidUtf8(final byte[] bytes, final int offset, final int limit) {

        // An empty range (offset >= limit) counts as valid. Signed bytes >= 0 are 0x00..0x7F.
        int index = offset;
        // Skip the leading ASCII bytes
        while (index < limit && bytes[index] >= 0) {
            index++;
        }

        return index >= limit || isValidUtf8WithSurrogates(bytes, index, limit);
    }

    private static boolean isValidUtf8WithSurrogates(final byte[] bytes, int index, final int limit) {
        while (index < limit) {

            // b is sign-extended, so every byte from 0x80 to 0xFF is negative here.
            int b = bytes[index++];
            if (b >= 0) {
                // Single byte, namely [0x00..0x7f]
            } else if (b < (byte) 0xE0) {
                // Two-byte form, lead byte in [0xc2..0xdf]
                if (index == limit
                        || b < (byte) 0xC2
                        || bytes[index++] > (byte) 0xBF) {
                    // Rejects a missing second byte, a lead of 0x80..0xC1, or a second byte
                    // outside 0x80..0xBF. The index++ runs only when the first two tests pass.
                    return false;
                }
            } else if (b < (byte) 0xF0) {
                // Three-byte form, lead byte in [0xe0..0xef]
                if (index >= limit - 1) {
                    // Fewer than two bytes follow the lead.
                    return false;
                }

                // Any signed value above (byte) 0xBF is not a continuation byte (0x80..0xBF).
                if (bytes[index++] > (byte) 0xBF) {
                    return false;
                }
                if (b == (byte) 0xE0 && bytes[index - 1] < (byte) 0xA0) {
                    // Overlong encoding
                    return false;
                }

                if (b == (byte) 0xED && bytes[index - 1] >= (byte) 0xA0) {
                    // Encoded surrogate
                    return false;
                }

                if (bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            } else {
                // Four-byte form
                if (index >= limit - 2) {
                    // Fewer than three bytes follow the lead.
                    return false;
                }

                index++;

                if (bytes[index - 1] > (byte) 0xBF) {
                    return false;

                }

                // Rejects overlong encodings and code points above U+10FFFF
                if ((((b << 28) + (bytes[index - 1] + 112)) >> 30) != 0) {
                    // Valid only when the sum lies in [0, 2^30). F0 needs a second byte of at
                    // least 0x90, since 0x90 + 112 is 0. F4 adds 0x40000000, so a second byte of
                    // 0x90 or more reaches 2^30. F5..FF reach it or go negative.
                    return false;
                }

                // Skips past the third and fourth bytes, then checks both.
                index += 2;
                if (bytes[index - 2] > (byte) 0xBF || bytes[index - 1] > (byte) 0xBF) {
                    return false;

                }
            }

        }
        return true;
    }
}
