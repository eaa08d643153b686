/*
 * Reacts when a MediaPlayer finishes, with the byte type choosing how to read target. Type 0
 * treats it as a RecorderSheet, rewinds the player and refreshes the list. Every other value
 * treats it as a PlaybackState2 and marks playback stopped.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final byte type;
    public final Object target;

    public MediaCompletionListener(Object target, byte b) {
        this.type = b;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        byte b = this.type;
        Object target = this.target;
        switch (b) {
            case 0: {
                RecorderSheet recorderSheet = (RecorderSheet) target;
                recorderSheet.getClass();
                // Rewinding to 0 makes the next start play from the beginning instead of the end.
                mediaPlayer.seekTo(0);
                recorderSheet.refreshList();
                return;
            }
            default: {
                PlaybackState2 playbackState = (PlaybackState2) target;
                // The id is saved before the field is cleared, so the callback still gets the
                // finished item. For example, playingId 5 becomes -1 and onPlaybackStopped
                // receives 5.
                int stopPlayingId = playbackState.playingId;
                playbackState.playingId = -1;
                playbackState.onPlaybackStopped(stopPlayingId);
                return;
            }
        }
    }
}
