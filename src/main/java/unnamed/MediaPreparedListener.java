/*
 * Handles the prepared callback for three kinds of player, chosen by kind. Two holders may start
 * playback once when preparation ends, and a wallpaper view scales its video to cover the view
 * before starting. Each branch casts target to its own type, so the creator must pair kind and
 * target correctly.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.MediaPlayer;

import desktop.CustomViews.VideoWallpaperView;

import java.util.concurrent.ThreadPoolExecutor;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final byte kind;
    public final Object target;

    public MediaPreparedListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.kind) {
            case 0 -> {
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                playerHolder.isLoading = false;
                if (playerHolder.playWhenReady) {
                    // The flag is cleared before starting, so a later prepare does not auto-start
                    // again unless the flag is set anew.
                    playerHolder.playWhenReady = false;
                    player.start();
                }
            }
            case 1 -> {
                MusicWidgetController musicController = (MusicWidgetController) this.target;
                // isReady is set to false here, and autoPlay is then consumed the same way as
                // playWhenReady above.
                musicController.isReady = false;
                if (musicController.autoPlay) {
                    musicController.autoPlay = false;
                    player.start();
                }
            }
            default -> {
                VideoWallpaperView videoView = (VideoWallpaperView) this.target;
                ThreadPoolExecutor executor = VideoWallpaperView.EXECUTOR;
                // A prepare from a player the view no longer holds is ignored and never started.
                if (player == videoView.mediaPlayer) {
                    videoView.currentPlayer = player;
                    float videoAspectRatio = (float) player.getVideoWidth() / (float) player.getVideoHeight();
                    float viewAspectRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                    Matrix matrix = new Matrix();
                    // Scales about the view centre so the video covers the view and the overflow
                    // is cropped. For example, a 16:9 video in a 1080x1920 view has ratio 1.78
                    // against 0.56, so x is scaled by 1.78 * 1920 / 1080 ≈ 3.16 and y stays 1.
                    if (videoAspectRatio > viewAspectRatio) {
                        matrix.setScale(videoAspectRatio * (float) videoView.getHeight() / (float) videoView.getWidth(),
                                (float) 1, (float) videoView.getWidth() / (float) 2, (float) videoView.getHeight() / (float) 2);
                    } else {
                        // Otherwise the video is no wider than the view, so y is stretched by
                        // width / ratio / height instead.
                        matrix.setScale((float) 1, (float) videoView.getWidth() / videoAspectRatio / (float) videoView.getHeight(),
                                (float) videoView.getWidth() / (float) 2, (float) videoView.getHeight() / (float) 2);
                    }
                    videoView.setTransform(matrix);
                    player.start();
                }
            }
        }
    }
}
