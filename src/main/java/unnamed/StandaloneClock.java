package unnamed;

/**
 * The player's own clock, used while no renderer provides one: it keeps the position it was
 * last set to and the playback parameters.
 */
public final class StandaloneClock {
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public long baseUs;

    public long getPositionUs() {
        return baseUs;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }
}
