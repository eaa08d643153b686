package unnamed;

/**
 * A media format: container MIME type, sample MIME type (o), subsample offset in microseconds
 * (t), video width (v), height (w) and pixel aspect ratio (z), and PCM encoding (H).
 */
public final class MediaFormat {
    public final String containerMimeType;
    public final String o;
    public final long t;
    public final int v;
    public final int w;
    public final float z;
    public final int H;

    public MediaFormat(MediaFormatBuilder builder) {
        containerMimeType = builder.containerMimeType;
        o = builder.sampleMimeType;
        t = builder.s;
        v = builder.width;
        w = builder.height;
        z = builder.pixelWidthHeightRatio;
        H = builder.pcmEncoding;
    }
}
