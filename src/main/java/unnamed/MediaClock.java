package unnamed;

/** A clock that gives the playback position, at playback parameters it may adjust. */
public interface MediaClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    boolean isEnded();
}
