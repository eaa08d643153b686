package unnamed;

import android.media.AudioFormat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What the audio output can pass through: the most channels each surround encoding carries. */
public final class AudioSupport {
    /** Encoding (AudioFormat.ENCODING_*) to its highest channel count. */
    public static final Map<Integer, Integer> ENCODING_MAX_CHANNELS;

    static {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(AudioFormat.ENCODING_AC3, 6);
        map.put(AudioFormat.ENCODING_AC4, 6);
        map.put(AudioFormat.ENCODING_DTS, 10);
        map.put(AudioFormat.ENCODING_E_AC3_JOC, 6);
        map.put(AudioFormat.ENCODING_E_AC3, 8);
        map.put(AudioFormat.ENCODING_DTS_HD, 10);
        map.put(AudioFormat.ENCODING_DOLBY_TRUEHD, 8);
        ENCODING_MAX_CHANNELS = Collections.unmodifiableMap(map);
    }

    private AudioSupport() {
    }
}
