package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.calroro.computerlauncher2.model.SongModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The music widget's jobs. Kind 0 reads the songs of the media store (only those under the chosen
 * folder, when one is set) and, on the UI thread, puts them in the widget and selects the song
 * played last. Kind 1 is the progress tick: the seek bar and times follow the player, once a
 * second while it plays. Kind 2 reloads the songs after a folder was chosen.
 */
public final class WidgetRunnable implements Runnable {
    public final MusicWidgetController controller;
    public final byte kind;
    public ArrayList<SongModel> loaded;

    public WidgetRunnable(MusicWidgetController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                loadSongs();
                return;
            case 1:
                tick();
                return;
            case 2:
                controller.loadSongs();
                return;
            default:
                showLoaded();
        }
    }

    private void loadSongs() {
        SharedPreferences prefs = PrefsHelper.getPrefs(controller.context.getApplicationContext());
        String folder = folderName(prefs.getString("music_widget_folder_path", null));
        ArrayList<SongModel> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID};
        try (Cursor cursor = controller.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(3);
                if (folder != null && (data == null || !data.contains("/" + folder + "/"))) {
                    continue;
                }
                songs.add(new SongModel(cursor.getLong(0), cursor.getString(1), cursor.getString(2), data,
                        cursor.getString(4), cursor.getLong(5), cursor.getLong(6), songs.size()));
            }
        } catch (Exception e) {
            Logger3.report("MusicWidget", e);
        }
        WidgetRunnable show = new WidgetRunnable(controller, (byte) 3);
        show.loaded = songs;
        ((Activity) controller.context).runOnUiThread(show);
    }

    /** The last segment of a folder picked as a document tree, e.g. "Music" for "primary:Music". */
    static String folderName(String treeUri) {
        if (treeUri == null) {
            return null;
        }
        String id = Uri.parse(treeUri).getLastPathSegment();
        if (id == null) {
            return null;
        }
        String path = id.substring(id.indexOf(':') + 1);
        return path.isEmpty() ? null : path;
    }

    private void showLoaded() {
        controller.songs = loaded;
        long lastId = PrefsHelper.getPrefs(controller.context.getApplicationContext()).getLong("music_widget_data", -1L);
        for (int i = 0; i < loaded.size(); i++) {
            if (loaded.get(i).getmId() == lastId) {
                controller.showSong(loaded.get(i));
                controller.playSong(i, false);
                break;
            }
        }
        controller.updatePlayIcon();
    }

    private void tick() {
        MediaPlayer player = controller.mediaPlayer;
        if (player == null || !controller.isReady) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        if (duration > 0 && !controller.isTracking) {
            controller.seekBar.setProgress((int) (position * 100L / duration));
        }
        controller.progressText.setText(formatTime(position));
        controller.durationText.setText(formatTime(Math.max(duration, 0)));
        if (player.isPlaying()) {
            controller.startProgressUpdates();
        }
    }

    /** m:ss, e.g. 65000 ms as 1:05. */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
