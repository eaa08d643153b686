package unnamed;

/** What an AAC AudioSpecificConfig header says about its stream. */
public final class AudioConfig {
    public int sampleRateHz;
    public int channelCount;
    /** The RFC 6381 codecs string, such as "mp4a.40.2". */
    public String codecs;
}
