package unnamed;

/** Told of a new media volume, as a fraction of the maximum (0 to 1). */
public interface VolumeCallback {
    void onVolumeChanged(float volume);
}
