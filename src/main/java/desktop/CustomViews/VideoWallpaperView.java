package desktop.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundTask4;
import unnamed.MediaPreparedListener;
import unnamed.TaskRunner;

/**
 * Plays a video as the wallpaper: muted, looping and scaled to fill the view. The player is
 * prepared and released on a worker thread, so the UI thread never waits on it.
 */
public class VideoWallpaperView extends TextureView implements TextureView.SurfaceTextureListener {

    /** One worker for preparing and releasing players, in order. */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
    public static final ThreadPoolExecutor executor = EXECUTOR;
    public static final ThreadPoolExecutor backgroundExecutor = EXECUTOR;

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    /** The player created for the current surface. */
    public MediaPlayer mediaPlayer;
    /** The player once it is prepared and playing. */
    public MediaPlayer currentPlayer;
    private Uri videoUri;
    private Surface surface;

    public VideoWallpaperView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public VideoWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Plays the video at the uri (a file or a remote address, which the player streams), or stops
     * playing when it is null. The video already playing, set again, plays on.
     */
    public void setVideo(Uri uri) {
        if (uri != null && uri.equals(this.videoUri) && this.mediaPlayer != null) {
            return;
        }
        this.videoUri = uri;
        releasePlayer();
        if (uri != null && isAvailable()) {
            startPlayer(getSurfaceTexture());
        }
    }

    private void startPlayer(SurfaceTexture texture) {
        this.surface = new Surface(texture);
        MediaPlayer player = new MediaPlayer();
        player.setSurface(this.surface);
        player.setLooping(true);
        player.setVolume(0f, 0f);
        player.setOnPreparedListener(new MediaPreparedListener(this, (byte) 2));
        this.mediaPlayer = player;
        EXECUTOR.execute(new TaskRunner(player, getContext().getApplicationContext(), this.videoUri, (byte) 1));
    }

    private void releasePlayer() {
        MediaPlayer player = this.mediaPlayer;
        Surface oldSurface = this.surface;
        this.mediaPlayer = null;
        this.currentPlayer = null;
        this.surface = null;
        if (player != null || oldSurface != null) {
            EXECUTOR.execute(new BackgroundTask4(player, oldSurface, (byte) 5));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (this.videoUri != null) {
            startPlayer(texture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
