package unnamed;

import java.nio.charset.Charset;

/** Decodes text lines from received bytes: the charset they are in and the longest line kept. */
public class LineDecoder {
    public final Charset charset;
    public final int maxLength;

    public LineDecoder(Charset charset, int maxLength) {
        this.charset = charset;
        this.maxLength = maxLength;
    }
}
