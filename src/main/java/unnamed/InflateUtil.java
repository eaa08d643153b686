package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Inflates zlib-compressed data held in a byte reader. */
public final class InflateUtil {

    /** The tag of the subtitle parser's log lines. */
    public static final String LABEL = "PgsParser";

    private InflateUtil() {
    }

    /**
     * When the input starts with the zlib header byte 0x78, inflates its remaining bytes into
     * output and returns true; otherwise, or when inflating fails, returns false.
     */
    public static boolean inflate(ByteReader input, ByteReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0 || (input.data[input.position] & 0xFF) != 0x78) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            output.reset(input.bytesLeft() * 2);
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int total = 0;
            while (true) {
                total += inflater.inflate(output.data, total, output.data.length - total);
                if (inflater.finished()) {
                    output.resetWith(total, output.data);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (total == output.data.length) {
                    byte[] bigger = java.util.Arrays.copyOf(output.data, output.data.length * 2);
                    output.resetWith(total, bigger);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
