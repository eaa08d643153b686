package unnamed;

/** Builds a MediaFormat: MIME types, subsample offset, video size and PCM encoding. */
public final class MediaFormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    public long s = Long.MAX_VALUE;
    public int width = -1;
    public int height = -1;
    public float pixelWidthHeightRatio = 1f;
    public int pcmEncoding = -1;

    public MediaFormatBuilder() {
    }

    /** A builder that starts from the format's values. */
    public MediaFormatBuilder(MediaFormat format) {
        containerMimeType = format.containerMimeType;
        sampleMimeType = format.o;
        s = format.t;
        width = format.v;
        height = format.w;
        pixelWidthHeightRatio = format.z;
        pcmEncoding = format.H;
    }

    /** Sets the container MIME type. */
    public MediaFormatBuilder c(String mimeType) {
        containerMimeType = mimeType;
        return this;
    }

    /** Sets the sample MIME type. */
    public MediaFormatBuilder d(String mimeType) {
        sampleMimeType = mimeType;
        return this;
    }
}
