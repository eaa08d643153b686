package unnamed;

/** What the track selector knows of the output: the spatializer and the playback's audio attributes. */
public final class TrackSelectorState {
    /** True lets multichannel audio through without the spatializer checks; null counts as not set. */
    public Boolean channelLimitBypassed;
    public SpatializerHelper spatializer;
    public PlaybackContext audioAttributes;
}
