package unnamed;

/**
 * The format of PCM audio: sample rate, channel count and encoding (2 16-bit, 4 float, and the
 * other platform encodings), and the bytes of one frame; NONE stands for no format.
 */
public final class PcmFormat {
    public static final PcmFormat NONE = new PcmFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    public final int bytesPerFrame;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.bytesPerFrame = bytesPerSample(encoding) * channelCount;
    }

    private static int bytesPerSample(int encoding) {
        switch (encoding) {
            case 3:
                return 1;
            case 2:
            case 268435456:
                return 2;
            case 21:
            case 1342177280:
                return 3;
            case 4:
            case 22:
            case 1610612736:
            case 1895825408:
                return 4;
            case 1879048192:
            case 1912602624:
                return 8;
            default:
                return -1;
        }
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + ']';
    }
}
