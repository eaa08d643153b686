package unnamed;

import android.media.AudioManager;

/** The activity and audio manager that the volume slider acts on. */
public final class VolumeHolder {
    public final Object activity;
    public final Object audioManager;

    public VolumeHolder(Object activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }
}
