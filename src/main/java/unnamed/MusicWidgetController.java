/*
 * Drives a desktop music widget: it inflates the layout, wires the transport buttons and seek bar,
 * and plays entries from the songs list with one MediaPlayer. Songs load on a background thread
 * once the storage or media permission is held; otherwise the user is asked for it. playSong
 * resets the player, prepares it asynchronously and saves the chosen song id, while a main-thread
 * Handler runs the progress runnable one second after each start, and seeking stops and restarts
 * it. releaseMediaPlayer drops the player, and a later playSong builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.SongModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public final class MusicWidgetController implements SeekBar.OnSeekBarChangeListener {
    /**
     * Copied from playSong's argument; cleared when playSong fails.
     */
    public boolean autoPlay;
    public LauncherDataStore artworkTask;
    public final Context context;
    /**
     * Index into songs of the current track, or -1 when none; reset on failure and on release.
     */
    public int currentIndex = -1;
    public final LinearLayout background;
    public final SeekBar seekBar;
    public final TextView progressText;
    public final TextView durationText;
    public final ImageView playIcon;
    /**
     * Set once a data source is accepted, before preparation finishes; cleared on failure or
     * release.
     */
    public boolean isReady;
    public boolean isTracking;
    public MediaPlayer mediaPlayer;
    public final ShapeableImageView musicIcon;
    public final PicassoWarmup imageLoader;
    public final Handler handler;
    public final WidgetRunnable progressUpdater;
    public ThumbTarget thumbCallback;
    public final View rootView;
    public ArrayList<SongModel> songs;

    public MusicWidgetController(Context context) {
        ArrayList<SongModel> arrayList = new ArrayList<>();
        this.songs = arrayList;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.handler = mainHandler;
        this.progressUpdater = new WidgetRunnable(this, (byte) 1);
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
        ((MainActivity) context).musicWidget = this;
        // Shared image loader, created once on first use.
        PicassoWarmup loader;
        // Locking on PathUtils.class stops two widgets built at the same moment from creating two
        // loaders.
        synchronized (PathUtils.class) {
            loader = PathUtils.imageLoader;
            if (loader == null) {
                ImageLoaderBuilder builder = new ImageLoaderBuilder(context.getApplicationContext(), (byte) 3);
                builder.addRequestHandler(new ContentRequestHandler(context.getApplicationContext(), (byte) 1));
                loader = builder.build();
                PathUtils.imageLoader = loader;
            }
        }
        this.imageLoader = loader;
        this.mediaPlayer.setOnCompletionListener(new MusicPlayerListener(this, (byte) 1));
        // Inflated without a parent and without attaching, so this view becomes the widget's root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.music_widget, null, false);
        this.rootView = inflate;
        this.playIcon = (ImageView) inflate.findViewById(R.id.iv_play);
        this.background = (LinearLayout) inflate.findViewById(R.id.ll_bg);
        this.seekBar = (SeekBar) inflate.findViewById(R.id.media_seekbar);
        this.progressText = (TextView) inflate.findViewById(R.id.tv_progress);
        this.durationText = (TextView) inflate.findViewById(R.id.tv_duration);
        this.musicIcon = (ShapeableImageView) inflate.findViewById(R.id.music_icon_iv);
        seekBar.setOnSeekBarChangeListener(this);
        // Runs during construction, so songs begin loading at once if permission is already
        // granted.
        requestStoragePermission();
        // Each listener class is shared by several buttons, and the byte tag selects which action
        // it performs.
        inflate.findViewById(R.id.iv_play).setOnClickListener(new ContextClickListener(this, context, (byte) 0));
        inflate.findViewById(R.id.iv_rewind).setOnClickListener(new ControlClickListener(this, (byte) 0));
        inflate.findViewById(R.id.iv_prev).setOnClickListener(new ContextClickListener(this, context, (byte) 1));
        inflate.findViewById(R.id.iv_next).setOnClickListener(new ContextClickListener(this, context, (byte) 2));
        inflate.findViewById(R.id.iv_forward).setOnClickListener(new ControlClickListener(this, (byte) 1));
        inflate.findViewById(R.id.iv_playlist).setOnClickListener(new ControlClickListener(this, (byte) 2));
        inflate.findViewById(R.id.iv_folder).setOnClickListener(new ControlClickListener(this, (byte) 3));
    }

    public final void requestStoragePermission() {
        String[] permissions;
        // API 33 and above checks the media permission set, lower levels the storage set; the
        // request codes 28 and 38 tell the two prompts apart.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = MainActivity.mediaPermissions;
        } else {
            permissions = MainActivity.storagePermissions;
        }
        Context context = this.context;
        if (PermissionUtils.hasPermissions(context, permissions)) {
            loadSongs();
        } else if (Build.VERSION.SDK_INT >= 33) {
            String[] permissionsCompat = MainActivity.mediaPermissions;
            DialogUtils.requestPermissions((Activity) context, context.getString(R.string.rationale_storage_widget), 28, permissionsCompat);
        } else {
            String[] permissionsPreTiramisu = MainActivity.storagePermissions;
            DialogUtils.requestPermissions((Activity) context, context.getString(R.string.rationale_storage_widget), 38, permissionsPreTiramisu);
        }
    }

    /**
     * Same check as requestStoragePermission, but it neither prompts nor loads songs.
     */
    public final boolean hasStoragePermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = MainActivity.mediaPermissions;
        } else {
            permissions = MainActivity.storagePermissions;
        }
        return PermissionUtils.hasPermissions(this.context, permissions);
    }

    public final void setFolder(Uri folderUri) {
        if (folderUri != null) {
            try {
                // Flag 3 is read plus write (1 | 2), taken as a persistable grant so access to the
                // picked folder outlasts this process.
                this.context.getContentResolver().takePersistableUriPermission(folderUri, 3);
                String uriString = folderUri.toString();
                Context applicationContext = this.context.getApplicationContext();
                SharedPreferences prefs = PrefsHelper.getPrefs(applicationContext);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("music_widget_folder_path", uriString);
                edit.apply();
                ((Activity) this.context).runOnUiThread(new WidgetRunnable(this, (byte) 2));
            } catch (Exception e) {
                // A failure such as a folder with no persistable grant is logged, and the saved
                // path is left unchanged.
                Logger3.report("MusicWidget", e);
            }
        }
    }

    /**
     * Example: playSong(2, true) stops and resets the player, points it at the data path of
     * songs[2], marks it ready, stores autoPlay and saves that song's id under music_widget_data.
     */
    public final void playSong(int position, boolean autoPlay) {
        try {
            // The player is null after releaseMediaPlayer, so it is rebuilt here before use.
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
            }
            this.mediaPlayer.stop();
            // reset returns the player to its idle state so setDataSource may be called again.
            this.mediaPlayer.reset();
            this.currentIndex = position;
            this.mediaPlayer.setDataSource(this.songs.get(position).getmData());
            this.isReady = true;
            this.autoPlay = autoPlay;
            this.mediaPlayer.setOnPreparedListener(new MusicPlayerListener(this, (byte) 1));
            // Preparation happens asynchronously; the listener set just above receives the player
            // when it is ready.
            this.mediaPlayer.prepareAsync();
            Context context = this.context;
            long songId = this.songs.get(position).getmId();
            Context applicationContext = context.getApplicationContext();
            SharedPreferences prefs = PrefsHelper.getPrefs(applicationContext);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong("music_widget_data", songId);
            edit.apply();
        } catch (Exception e) {
            this.isReady = false;
            this.autoPlay = false;
            this.currentIndex = -1;
            Logger3.report("MusicWidget", e);
        }
    }

    /** Stops the progress ticks and frees the player, when the widget leaves the desktop. */
    public final void releaseMediaPlayer() {
        stopProgressUpdates();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            // Nulling the field lets playSong and updatePlayIcon detect a released player.
            this.mediaPlayer = null;
        }
        this.isReady = false;
        this.currentIndex = -1;
    }

    public final void loadSongs() {
        // Song scanning runs on a new plain thread rather than on the main Handler.
        new Thread(new WidgetRunnable(this, (byte) 0)).start();
    }

    public final void stopProgressUpdates() {
        // Removes any pending progress tick so none fires during a seek or after release.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public final void startProgressUpdates() {
        // Makes a single post one second ahead; nothing here repeats it.
        this.handler.postDelayed(this.progressUpdater, 1000L);
    }

    public final void updatePlayIcon() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        ImageView imageView = this.playIcon;
        // A null, released player shows the play icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            imageView.setImageResource(R.drawable.pause);
        } else {
            imageView.setImageResource(R.drawable.play);
        }
    }

    public final void showSong(SongModel model) {
        View view = this.rootView;
        // A null or empty title or artist leaves the previous text showing.
        if (model.getmTitle() != null && !model.getmTitle().isEmpty()) {
            ((TextView) view.findViewById(R.id.music_tv)).setText(model.getmTitle());
        }
        if (model.getmArtist() != null && !model.getmArtist().isEmpty()) {
            ((TextView) view.findViewById(R.id.tv_album_title)).setText(model.getmArtist());
        }
        try {
            // Kept in a field so the target stays referenced while the thumbnail loads.
            this.thumbCallback = new ThumbTarget(this);
            // The thumbnail is requested by a URI built from the album id, for example album 42
            // gives music-thumb:42.
            new ImageRequest(this.imageLoader, Uri.fromParts("music-thumb", String.valueOf(model.getmAlbumId()), (String) null)).into(this.thumbCallback);
        } catch (Exception e) {
            Logger3.report("MusicWidget", e);
        }
    }

    /**
     * Converts a 0–100 seek-bar value to a position and adds direction as an offset: 50 on a
     * 200000 ms song gives 100000, plus direction.
     */
    public final void seekToPercent(int rawProgress, int direction) {
        stopProgressUpdates();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The float product keeps rawProgress times duration from overflowing int on long tracks.
        this.mediaPlayer.seekTo((int) ((float) rawProgress * mediaPlayer.getDuration() / 100.0f) + direction);
        startProgressUpdates();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Progress ticks stay stopped during the drag; onStopTrackingTouch restarts them through
        // seekToPercent.
        stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekToPercent(seekBar.getProgress(), 0);
    }
}
