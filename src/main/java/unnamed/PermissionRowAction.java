/*
 * Maps an intro row's kind to the permissions it needs. On a click it asks the intro activity for
 * them, passing the kind as the request code so the reply can be told apart per row.
 */
package unnamed;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.calroro.computerlauncher2.activity.IntroActivity;

/** A permission row of the intro: kind 1 asks for files and media, 2 notifications, 3 location. */
public final class PermissionRowAction implements View.OnClickListener {

    public final IntroActivity activity;
    public final byte kind;

    public PermissionRowAction(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The permissions this row asks for. */
    public String[] permissions() {
        switch (this.kind) {
            case 1:
                // From API 33 storage reads are split per media type, so images, video and audio
                // are requested. Below that the storage read and write pair is requested.
                return Build.VERSION.SDK_INT >= 33
                        ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 2:
                return new String[]{Manifest.permission.POST_NOTIFICATIONS};
            // Any kind other than 1 or 2 lands here, not only 3.
            default:
                return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    @Override
    public void onClick(View view) {
        this.activity.requestPermissions(permissions(), this.kind);
    }
}
