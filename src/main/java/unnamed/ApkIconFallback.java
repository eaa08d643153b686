package unnamed;

import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;

/**
 * Small jobs on an image view. 1: a fresh notification's icon pops in. 2: an apk whose icon could
 * not be loaded shows the generic apk icon. 4: once the download is recorded, the wallpaper shown
 * in the preview is downloaded and shared.
 */
public final class ApkIconFallback implements Runnable {
    public final ImageView view;
    public final byte kind;

    public ApkIconFallback(ImageView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                view.setScaleX(0.5f);
                view.setScaleY(0.5f);
                view.animate().scaleX(1f).scaleY(1f).setDuration(350L)
                        .setInterpolator(new OvershootInterpolator(3f)).start();
                return;
            case 2:
                view.setImageResource(R.drawable.filetype_apk);
                return;
            default: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) view.getContext();
                if (activity.isFinishing() || activity.isDestroyed() || activity.downloadUrl == null) {
                    return;
                }
                new AsyncJob(activity, (byte) 1).execute(new String[]{activity.downloadUrl});
                return;
            }
        }
    }
}
