package unnamed;

/** Told when playback stops on its own, for example when the audio output fails. */
public interface PlaybackListener {
    void onStopped();
}
