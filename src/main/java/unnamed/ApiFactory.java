/*
 * Static helpers that each build one Android platform object from their arguments: a MediaRecorder
 * bound to a Context, a ContentInfo builder from a clip and source, and a Font builder seeded from
 * an existing Font.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.fonts.Font;
import android.media.MediaRecorder;
import android.view.ContentInfo;

public abstract class ApiFactory {
    public static MediaRecorder newMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }
}
