package unnamed;

import android.media.AudioFormat;
import android.os.Build;

/** Audio helpers of the media player. */
public final class MediaUtil {
    private MediaUtil() {
    }

    /** The AudioTrack channel mask for a channel count, or CHANNEL_INVALID when there is none. */
    public static int getChannelConfig(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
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
                return Build.VERSION.SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_5POINT1POINT4 : AudioFormat.CHANNEL_INVALID;
            case 12:
                return Build.VERSION.SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_7POINT1POINT4 : AudioFormat.CHANNEL_INVALID;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }
}
