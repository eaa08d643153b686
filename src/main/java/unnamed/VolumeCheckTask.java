package unnamed;

import android.media.AudioManager;

/**
 * Reads the media volume for a VolumeChangeObserver and, when it changed, tells the listener on
 * the observer's handler.
 */
public final class VolumeCheckTask implements Runnable {
    public final VolumeChangeObserver observer;
    public final byte kind;

    public VolumeCheckTask(VolumeChangeObserver observer, byte kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Cleared first, so a change during this read queues a new check.
        observer.pending.set(false);
        AudioManager audioManager = observer.audioManager;
        float volume = 0f;
        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max > 0) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
            }
        }
        Object previous = observer.lastVolume.getAndSet(volume);
        if (!(previous instanceof Float) || (Float) previous != volume) {
            float changed = volume;
            observer.handler.post(() -> observer.listener.onVolumeChanged(changed));
        }
    }
}
