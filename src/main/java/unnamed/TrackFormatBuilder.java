package unnamed;

import java.util.List;

/** Builds a TrackFormat: the track's id, MIME types, selection flags, language and caption channel. */
public final class TrackFormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel = -1;
    public List initializationData;
    /** For audio: channels, channel mask and sample rate, -1 (no mask 0) when not known. */
    public int channelCount = -1;
    public int channelMask;
    public int sampleRate = -1;
    /** Shift of the sample times; Long.MAX_VALUE for none. */
    public long sampleOffset = Long.MAX_VALUE;

    public TrackFormatBuilder setContainerMimeType(String mimeType) {
        this.containerMimeType = mimeType;
        return this;
    }

    public TrackFormatBuilder setSampleMimeType(String mimeType) {
        this.sampleMimeType = mimeType;
        return this;
    }
}
