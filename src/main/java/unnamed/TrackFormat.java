package unnamed;

import java.util.List;

/**
 * The format of a media track: its MIME types, language, selection flags and, for audio, its
 * channels and sample rate; sampleOffset shifts sample times (Long.MAX_VALUE for none).
 * formatInfo is the format itself, for readers that ask for it.
 */
public final class TrackFormat {
    public final String mimeType;
    public final String sampleMimeType;
    public final String language;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final List initializationData;
    public final int channelCount;
    public final int channelMask;
    public final int sampleRate;
    public final long sampleOffset;
    public final TrackFormat formatInfo = this;

    public TrackFormat(TrackFormatBuilder builder) {
        // The sample MIME type, under the name the audio readers use.
        this.mimeType = builder.sampleMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
        this.channelCount = builder.channelCount;
        this.channelMask = builder.channelMask;
        this.sampleRate = builder.sampleRate;
        this.sampleOffset = builder.sampleOffset;
    }
}
