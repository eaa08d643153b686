/*
 * Computes the UTF-8 byte length of a string and encodes strings into byte arrays. Both methods
 * scan a leading run of ASCII first, then handle two-byte, three-byte and four-byte sequences
 * character by character. Unpaired surrogates raise UnpairedSurrogateException, and encodeUtf8Into
 * throws ArrayIndexOutOfBoundsException when the output range is too small.
 */
package unnamed;

public abstract class Utf8Codec2 {
    static {
        if (UnsafeSupport.hasArrayAccess && UnsafeSupport.hasBufferAccess) {
            int platformValue = PlatformInfo.value;
        }
    }

    // Number of bytes needed to encode the text as UTF-8; unpaired surrogates are rejected.
    public static int encodedLength(String text) {
        int length = text.length();
        int extra = 0;
        int index;

        // Skips the leading ASCII run; each such character costs one byte, already counted by
        // starting total at length.
        for (index = 0; index < length && text.charAt(index) < 128; ++index) {
        }

        int total = length;

        while (index < length) {
            char c = text.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 only for c above 127, so 'é' (233) gives -106 >>> 31 = 1,
                // one byte beyond its base count, two in all.
                total += 127 - c >>> 31;
                ++index;
            } else {
                int textLength = text.length();

                // Once a character at or above 2048 appears, this loop finishes the rest of the
                // string and the outer loop ends.
                for (; index < textLength; ++index) {
                    c = text.charAt(index);
                    if (c < 2048) {
                        extra += 127 - c >>> 31;
                    } else {
                        // Three-byte characters add 2; a surrogate pair also adds 2 and skips its
                        // low half, so two base units plus 2 make 4 bytes.
                        extra += 2;
                        if (c >= '\ud800' && c <= '\udfff') {
                            // A code point below 65536 here means the surrogate is not a high
                            // surrogate followed by a low one.
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new UnpairedSurrogateException(index, textLength);
                            }

                            ++index;
                        }
                    }
                }

                total += extra;
                break;
            }
        }

        // A total below length means the int sum wrapped, so adding 2^32 shows the true size in
        // the message.
        if (total >= length) {
            return total;
        } else {
            String message = "UTF-8 length does not fit in int: " + (total + 4294967296L);
            throw new IllegalArgumentException(message);
        }
    }

    // Writes the text as UTF-8 into the buffer from offset on and returns the position after the last byte.
    public static int encodeUtf8Into(String text, byte[] buffer, int offset, int length) {
        int textLength = text.length();
        int limit = offset + length;

        int index;
        // Copies ASCII straight across until the first non-ASCII character or the end of the
        // range.
        for (index = 0; index < textLength; ++index) {
            int target = index + offset;
            if (target >= limit || text.charAt(index) >= 128) {
                break;
            }

            buffer[target] = (byte) text.charAt(index);
        }

        // All characters were ASCII and fit, so no encoding loop is needed.
        if (index == textLength) {
            return offset + textLength;
        } else {
            int position = offset + index;

            for (; index < textLength; ++index) {
                char c = text.charAt(index);
                // ASCII with room left falls through to the single-byte write below; anything else
                // is handled here.
                if (c >= 128 || position >= limit) {
                    if (c >= 2048 || position > limit - 2) {
                        if ((c < '\ud800' || c > '\udfff') && position <= limit - 3) {
                            // OR with 480 leaves 0xE0 in the low byte after the cast: '€' (U+20AC)
                            // becomes E2 82 AC.
                            buffer[position] = (byte) (c >>> 12 | 480);
                            buffer[position + 1] = (byte) (c >>> 6 & 63 | 128);
                            buffer[position + 2] = (byte) (c & 63 | 128);
                            position += 3;
                            continue;
                        }

                        // A surrogate pair needs four bytes; the 240 OR gives the 0xF0 lead, and
                        // index moves past the low surrogate.
                        if (position <= limit - 4) {
                            int next = index + 1;
                            if (next != text.length()) {
                                char low = text.charAt(next);
                                if (Character.isSurrogatePair(c, low)) {
                                    int last = position + 3;
                                    int codePoint = Character.toCodePoint(c, low);
                                    buffer[position] = (byte) (codePoint >>> 18 | 240);
                                    buffer[position + 1] = (byte) (codePoint >>> 12 & 63 | 128);
                                    buffer[position + 2] = (byte) (codePoint >>> 6 & 63 | 128);
                                    position += 4;
                                    buffer[last] = (byte) (codePoint & 63 | 128);
                                    index = next;
                                    continue;
                                }

                                index = next;
                            }

                            // A surrogate with no matching low partner is reported here.
                            throw new UnpairedSurrogateException(index - 1, textLength);
                        }

                        // Out of room: an unpaired surrogate is reported first, ahead of the
                        // buffer-space error.
                        if (c >= '\ud800' && c <= '\udfff') {
                            int next = index + 1;
                            if (next == text.length() || !Character.isSurrogatePair(c, text.charAt(next))) {
                                throw new UnpairedSurrogateException(index, textLength);
                            }
                        }

                        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                    }

                    // OR with 960 leaves the 0xC0 lead in the low byte: 'é' (U+00E9) becomes C3
                    // A9.
                    buffer[position] = (byte) (c >>> 6 | 960);
                    buffer[position + 1] = (byte) (c & 63 | 128);
                    position += 2;
                    continue;
                }

                int nextPosition = position + 1;
                buffer[position] = (byte) c;
                position = nextPosition;
            }

            return position;
        }
    }
}
