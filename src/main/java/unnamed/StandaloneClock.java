package unnamed;

/**
 * The player's own clock, used while no renderer provides one: it keeps the position it was
 * last set to and the playback parameters.
 */
public final class StandaloneClock {
    public hf8 playbackParameters = hf8.DEFAULT;
    public long baseUs;

    public long getPositionUs() {
        return baseUs;
    }

    public void setPlaybackParameters(hf8 playbackParameters) {
        this.playbackParameters = playbackParameters;
    }
}
