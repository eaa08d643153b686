/*
 * Maps a channel count to an android.media.AudioFormat output mask. Some counts with no standard
 * mask are built by OR-ing one centre channel onto the next smaller standard layout.
 */
package unnamed;

import android.media.AudioFormat;

/** Output channel masks for channel counts. */
public final class ChannelMaskUtil {
    private ChannelMaskUtil() {
    }

    /** The output channel mask for a count of channels, or CHANNEL_INVALID when there is none. */
    public static int forChannelCount(int channelCount) {
        // For example, 5 channels give quad plus front centre, and 7 give 5.1 plus back centre.
        // Counts without a case, such as 0, 9, 11 or 16, return CHANNEL_INVALID.
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                // Three channels: stereo with the front centre added.
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10:
                return AudioFormat.CHANNEL_OUT_5POINT1POINT4;
            case 12:
                return AudioFormat.CHANNEL_OUT_7POINT1POINT4;
            case 24:
                return AudioFormat.CHANNEL_OUT_22POINT2;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }
}
