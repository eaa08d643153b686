package unnamed;

/** The playback states of a video ad. */
public enum PlaybackEvents {
    BUFFERING, STARTED
}
