/*
 * Renders a profile preview when called. It makes a bitmap of the size in settings and fills it
 * with the wallpaper's placeholder colour, or dark grey. It then lays a white veil whose alpha
 * follows glassIntensity, and writes each entry of the profile's JSON object as a line of text.
 * owner and continuation are held but not used by call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calroro.computerlauncher2.depth.DepthWallpaper;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Draws a profile's preview: the wallpaper's placeholder colour behind a white glass layer as
 * opaque as glassIntensity (0 to 1), and the profile's entries as "key: value" lines.
 */
public final class ProfileBitmapTask implements Callable<Bitmap> {
    private final Context context;
    private final DepthWallpaper wallpaper;
    private final float glassIntensity;
    private final JsonMap profile;
    public final Object owner;
    private final ProfileSettings settings;
    public final Object continuation;

    public ProfileBitmapTask(Context context, DepthWallpaper wallpaper, float glassIntensity, JsonMap profile,
                             Object owner, ProfileSettings settings, Object continuation) {
        this.context = context;
        this.wallpaper = wallpaper;
        this.glassIntensity = glassIntensity;
        this.profile = profile;
        this.owner = owner;
        this.settings = settings;
        this.continuation = continuation;
    }

    @Override
    public Bitmap call() {
        Bitmap bitmap = Bitmap.createBitmap(settings.width, settings.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int background = Color.DKGRAY;
        if (wallpaper != null && wallpaper.placeholder_color != null) {
            try {
                // The OR forces full opacity, so "#80112233" paints as 0xFF112233.
                background = Color.parseColor(wallpaper.placeholder_color) | 0xFF000000;
            } catch (IllegalArgumentException ignored) {
                // An unreadable colour keeps the grey.
            }
        }
        canvas.drawColor(background);
        // Clamped so out-of-range intensities stay valid: 1.4 becomes 1, giving alpha 255, and 0.5
        // gives Math.round(127.5) = 128.
        float glass = Math.max(0f, Math.min(1f, glassIntensity));
        canvas.drawColor(Color.argb(Math.round(glass * 255), 255, 255, 255));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(settings.textColor);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        // The first baseline sits one and a half text sizes down so the line clears the top edge,
        // and each later line sits 1.4 text sizes lower. At density 1 the text is 14 pixels and
        // the baselines fall at 21, 40.6 and 60.2.
        float y = paint.getTextSize() * 1.5f;
        // The profile's value must be a JSONObject, or the cast throws a ClassCastException.
        JSONObject entries = (JSONObject) profile.value;
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            canvas.drawText(key + ": " + entries.opt(key), paint.getTextSize(), y, paint);
            y += paint.getTextSize() * 1.4f;
        }
        return bitmap;
    }
}
