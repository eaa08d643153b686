package unnamed;

/** MPEG audio frame headers (layers I to III, MPEG 1, 2 and 2.5). */
public final class AudioHeaders {
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};
    private static final int[] BITRATES_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATES_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATES_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATES_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private AudioHeaders() {
    }

    /** The size in bytes of the frame that the 4-byte header starts, or -1 if it is no valid header. */
    public static int frameSize(long header) {
        if ((header & 0xFFE00000L) != 0xFFE00000L) {
            return -1;
        }
        int version = (int) (header >>> 19) & 3;
        int layer = (int) (header >>> 17) & 3;
        int bitrateIndex = (int) (header >>> 12) & 15;
        int sampleRateIndex = (int) (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return -1;
        }
        int padding = (int) (header >>> 9) & 1;
        int sampleRate = SAMPLE_RATES_V1[sampleRateIndex];
        // Version 3 is MPEG 1, 2 is MPEG 2 and 0 is MPEG 2.5.
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }
        boolean mpeg1 = version == 3;
        int bitrate;
        if (layer == 3) {
            // Layer I: slots of 4 bytes.
            bitrate = (mpeg1 ? BITRATES_V1_L1 : BITRATES_V2_L1)[bitrateIndex - 1] * 1000;
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        if (mpeg1) {
            bitrate = (layer == 2 ? BITRATES_V1_L2 : BITRATES_V1_L3)[bitrateIndex - 1] * 1000;
        } else {
            bitrate = BITRATES_V2[bitrateIndex - 1] * 1000;
        }
        // Layer III outside MPEG 1 has half the samples per frame.
        int factor = mpeg1 || layer == 2 ? 144 : 72;
        return factor * bitrate / sampleRate + padding;
    }
}
