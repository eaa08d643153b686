/*
 * Pairs an audio encoding with its channel capacity, held either as a plain count or as a set of
 * channel masks from which the count is derived. DEFAULT is built once at class load: with masks
 * on SDK 33 and later, and with a count of 10 below that. getMaxChannelCount answers from the
 * masks when they are present, and otherwise from the platform or a per-encoding table.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;
    public final int format;
    public final int maxChannelCount;
    public final FrozenSet channelMasks;

    static {
        // Here DEFAULT's count becomes the largest bit count among the masks for one to ten
        // channels.
        if (Build.VERSION.SDK_INT >= 33) {
            FrozenSetBuilder builder = new FrozenSetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                builder.add(Integer.valueOf(MediaUtil.getChannelConfig(i)));
            }
            DEFAULT = new AudioProfile(2, builder.build());
        } else {
            DEFAULT = new AudioProfile(2, 10);
        }
    }

    public AudioProfile(int i, int i2) {
        this.format = i;
        this.maxChannelCount = i2;
        this.channelMasks = null;
    }

    public AudioProfile(int i, Set set) {
        this.format = i;
        this.channelMasks = FrozenSet.copyOf(set);
        Iterator a = this.channelMasks.elementIterator();
        // The count is the most set bits in any mask, so masks with 2 and 6 bits set give 6, and
        // an empty set gives 0.
        int i2 = 0;
        while (a.hasNext()) {
            i2 = Math.max(i2, Integer.bitCount(((Integer) a.next()).intValue()));
        }
        this.maxChannelCount = i2;
    }

    public final int getMaxChannelCount(int i, PlaybackAttributes attributes) {
        // Without masks the stored count is not read, and the answer comes from the platform or
        // the table.
        if (this.channelMasks != null) {
            return this.maxChannelCount;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // Probing downward from ten makes the first supported mask the highest count; a config
            // of 0 is skipped.
            for (int i3 = 10; i3 > 0; i3--) {
                int e2 = MediaUtil.getChannelConfig(i3);
                if (e2 != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(this.format).setSampleRate(i).setChannelMask(e2).build(), attributes.getPlatformAttributes())) {
                    return i3;
                }
            }
            return 0;
        }
        Object maxChannels = AudioSupport.ENCODING_MAX_CHANNELS.get(Integer.valueOf(this.format));
        return (Integer) (maxChannels != null ? maxChannels : Integer.valueOf(0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    @Override
    public final int hashCode() {
        FrozenSet masks = this.channelMasks;
        return (((this.format * 31) + this.maxChannelCount) * 31) + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        String masksText = String.valueOf(this.channelMasks);
        int i = this.format;
        int i2 = this.maxChannelCount;
        // 38 is the two fixed labels (20 + 18 chars) and 15 is ", channelMasks=", while the +1
        // below covers the closing "]".
        int capacity = CapacityUtil.sum(String.valueOf(i).length(), 38, String.valueOf(i2).length(), 15, masksText.length());
        StringBuilder sb = new StringBuilder(capacity + 1);
        LayoutFactory.appendLabeledPair(i, i2, "AudioProfile[format=", ", maxChannelCount=", sb);
        return LayoutFactory.appendAndFinish(sb, ", channelMasks=", masksText, "]");
    }
}
