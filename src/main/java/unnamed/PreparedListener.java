/*
 * When a player finishes preparing, starts it, marks index as playing, clears the preparing index
 * to -1 and refreshes both the previously preparing item and the one now playing.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlaybackState2 host;
    public final int index;

    public PreparedListener(PlaybackState2 host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Read before the reset, since the same item must still be refreshed afterwards.
        int oldTrackIdx = host.preparingIndex;
        host.preparingIndex = -1;
        host.playingIndex = index;
        host.refreshItem(oldTrackIdx);
        host.refreshItem(host.playingIndex);
    }
}
