package unnamed;

import android.media.MediaPlayer;

/**
 * The music widget's player listeners. Once a song is prepared it starts when the widget asked
 * to play it, and the widget shows the song, its times and the play state; when a song ends the
 * next one in the list plays (after the last, the first).
 */
public final class MusicPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final MusicWidgetController controller;
    public final byte kind;

    public MusicPlayerListener(MusicWidgetController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (controller.autoPlay) {
            player.start();
            controller.startProgressUpdates();
        }
        if (controller.songs != null && controller.currentIndex >= 0 && controller.currentIndex < controller.songs.size()) {
            controller.showSong(controller.songs.get(controller.currentIndex));
        }
        new WidgetRunnable(controller, (byte) 1).run();
        controller.updatePlayIcon();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (controller.songs == null || controller.songs.isEmpty()) {
            controller.updatePlayIcon();
            return;
        }
        int next = (controller.currentIndex + 1) % controller.songs.size();
        controller.playSong(next, true);
    }
}
