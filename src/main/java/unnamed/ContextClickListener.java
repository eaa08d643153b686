/*
 * Handles taps on the music widget's buttons by driving the shared MusicWidgetController. The play
 * button either starts a song or toggles pause and resume along with the progress updates.
 * Previous and next move through the song list with wraparound and play the song reached.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

/**
 * The music widget's play (kind 0), previous (kind 1) and next (kind 2) buttons. Without the
 * storage permission a tap asks for it instead.
 */
public final class ContextClickListener implements View.OnClickListener {
    public final MusicWidgetController controller;
    public final Context context;
    public final byte kind;

    public ContextClickListener(MusicWidgetController controller, Context context, byte kind) {
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!controller.hasStoragePermission()) {
            controller.requestStoragePermission();
            return;
        }
        int count = controller.songs.size();
        // With no songs there is nothing to play, and this return also keeps the modulo below from
        // dividing by zero.
        if (count == 0) {
            return;
        }
        if (kind == 0) {
            MediaPlayer player = controller.mediaPlayer;
            // When nothing is loaded yet, the current song starts, or song 0 when none was chosen
            // (index -1).
            if (controller.currentIndex == -1 || !controller.isReady || player == null) {
                int index = Math.max(controller.currentIndex, 0);
                controller.showSong(controller.songs.get(index));
                controller.playSong(index, true);
            } else if (player.isPlaying()) {
                player.pause();
                controller.stopProgressUpdates();
            } else {
                player.start();
                controller.startProgressUpdates();
            }
            controller.updatePlayIcon();
            return;
        }
        int step = kind == 1 ? -1 : 1;
        // Adding count before the second modulo fixes negatives. With 3 songs and current 0,
        // previous gives (-1 % 3 + 3) % 3 = 2, the last song; next from 2 gives 0. With no current
        // song, both buttons start song 0.
        int index = ((controller.currentIndex == -1 ? 0 : controller.currentIndex + step) % count + count) % count;
        controller.showSong(controller.songs.get(index));
        controller.playSong(index, true);
    }
}
