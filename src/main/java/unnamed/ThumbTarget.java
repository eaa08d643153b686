package unnamed;

import android.graphics.Bitmap;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Shows a song's album art in the music widget, or the plain music icon when there is none. */
public final class ThumbTarget {
    public final MusicWidgetController controller;

    public ThumbTarget(MusicWidgetController controller) {
        this.controller = controller;
    }

    public void onLoaded(Bitmap bitmap) {
        controller.musicIcon.setImageBitmap(bitmap);
    }

    public void onFailed() {
        controller.musicIcon.setImageResource(R.drawable.filetype_music);
    }
}
