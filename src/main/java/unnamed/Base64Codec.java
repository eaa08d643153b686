/*
 * Encodes and decodes base64 using a 64-symbol alphabet and padding character supplied by the
 * caller, with '=' as the default padding. Full three-byte groups become four symbols here, and
 * the leftover one or two bytes go to the parent's encodeTail.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends AlphabetEncoding {
  public Base64Codec(EncodingAlphabet alphabet, Character paddingChar) {
    super(alphabet, paddingChar);
    // Alphabets of any size other than 64 symbols are rejected.
    ArgChecks.checkArgument(alphabet.symbols.length == 64);
  }

  public Base64Codec(String name, String alphabetChars) {
    this(new EncodingAlphabet(name, alphabetChars.toCharArray()), '=');
  }

  @Override
  public void encode(StringBuilder builder, byte[] bytes, int len) throws IOException {
    int length = bytes.length;
    // len must lie within the array; only bytes 0 to len-1 are encoded.
    ArgChecks.checkRange(0, len, length);
    int offset = 0;
    for (int remaining = len; remaining >= 3; remaining -= 3) {
      // Masking with 255 prevents negative bytes from sign-extending. Bytes 0x4D 0x61 0x6E give
      // chunk 0x4D616E, whose four 6-bit fields are 19, 22, 5 and 46.
      int chunk = ((bytes[offset + 1] & 255) << 8) | ((bytes[offset] & 255) << 16) | (bytes[offset + 2] & 255);
      char[] symbols = this.alphabet.symbols;
      builder.append(symbols[chunk >>> 18]);
      builder.append(symbols[(chunk >>> 12) & 63]);
      builder.append(symbols[(chunk >>> 6) & 63]);
      builder.append(symbols[chunk & 63]);
      offset += 3;
    }
    if (offset < len) {
      encodeTail(builder, bytes, offset, len - offset);
    }
  }

  @Override
  public int decode(byte[] target, CharSequence chars) throws InvalidEncodingException {
    // Padding is stripped first, and the remaining length must be one that validLengths allows;
    // otherwise InvalidEncodingException reports that length.
    CharSequence trimmed = trimPadding(chars);
    int length = trimmed.length();
    EncodingAlphabet alphabet = this.alphabet;
    int charsPerGroup = alphabet.charsPerGroup;
    if (alphabet.validLengths[length % charsPerGroup]) {
      int count = trimmed.length();
      int written = 0;
      // Each group of up to four symbols yields one byte for each symbol after the first. For
      // example, "TQ" in the standard alphabet gives indices 19 and 16, and 19<<2 | 16>>4 gives
      // the single byte 77. target must have room for every byte written.
      for (int pos = 0; pos < count; pos += 4) {
        int chunk = alphabet.indexOf(trimmed.charAt(pos)) << 18;
        chunk = (alphabet.indexOf(trimmed.charAt(pos + 1)) << 12) | chunk;
        target[written++] = (byte) (chunk >>> 16);
        if (pos + 2 < count) {
          chunk |= alphabet.indexOf(trimmed.charAt(pos + 2)) << 6;
          target[written++] = (byte) ((chunk >>> 8) & 255);
          if (pos + 3 < count) {
            chunk |= alphabet.indexOf(trimmed.charAt(pos + 3));
            target[written++] = (byte) (chunk & 255);
          }
        }
      }
      return written;
    }
    int invalidLength = trimmed.length();
    String message = StringBuilderUtils.concatNumber(invalidLength, "Invalid input length ",
        new StringBuilder(String.valueOf(invalidLength).length() + 21));
    throw new InvalidEncodingException(message);
  }

  @Override
  public AlphabetEncoding create(EncodingAlphabet alphabet, Character paddingChar) {
    return new Base64Codec(alphabet, paddingChar);
  }
}
