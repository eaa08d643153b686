/*
 * Tests Base64Codec built from a name and the standard alphabet ending in + and /. The encode
 * helper writes into a StringBuilder. The decode helper fills a byte array as long as the input,
 * always room enough, and keeps only as many bytes as decode reports written.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class Base64CodecTest {
    private static final Base64Codec BASE64 = new Base64Codec("base64()",
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");

    private static String encode(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        StringBuilder builder = new StringBuilder();
        BASE64.encode(builder, bytes, bytes.length);
        return builder.toString();
    }

    private static String decode(String text) throws Exception {
        byte[] target = new byte[text.length()];
        int written = BASE64.decode(target, text);
        return new String(Arrays.copyOf(target, written), StandardCharsets.US_ASCII);
    }

    @Test
    public void encodesWholeGroupsAndPadsTheLastOne() throws Exception {
        // Three bytes make four letters; one or two leftover bytes give two or three letters plus
        // = padding, so "Ma" is TWE= and "M" is TQ==.
        assertEquals("TWFu", encode("Man"));
        assertEquals("TWE=", encode("Ma"));
        assertEquals("TQ==", encode("M"));
        assertEquals("aGVsbG8gd29ybGQ=", encode("hello world"));
    }

    @Test
    public void decodesWithOrWithoutPadding() throws Exception {
        assertEquals("hello world", decode("aGVsbG8gd29ybGQ="));
        // Without padding TWE still decodes to two bytes, since three letters carry 18 bits, 16 of
        // which make whole bytes.
        assertEquals("Ma", decode("TWE"));
        // + is 62, / is 63 and 8 is 60, giving bits 111110 111111 111100, whose first 16 bits are
        // 0xfb and 0xff.
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, Arrays.copyOf(decodeBytes("+/8="), 2));
    }

    private static byte[] decodeBytes(String text) throws Exception {
        byte[] target = new byte[text.length()];
        BASE64.decode(target, text);
        return target;
    }

    @Test
    public void refusesALengthNoGroupCanHaveAndAForeignCharacter() {
        // one character left over stands for no whole byte
        assertThrows(InvalidEncodingException.class, () -> decode("TWFuT"));
        // * is not in the alphabet, so the whole decode is refused.
        assertThrows(InvalidEncodingException.class, () -> decode("TW*u"));
    }
}
