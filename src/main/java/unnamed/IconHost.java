package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The icon background dialog: it renders a sample app icon, and marks which of its two options,
 * the theme's mask or the theme's background, is chosen.
 */
public class IconHost {

    public final Object context;
    public Object maskOption;
    public Object backgroundOption;
    public boolean backgroundSelected;

    public IconHost(Context context) {
        this.context = context;
        this.backgroundSelected = PrefsHelper.getPrefs(context.getApplicationContext())
                .getBoolean("use_theme_icon_background", false);
    }

    /** Draws the icon into a square bitmap of the given size. */
    public Bitmap renderIcon(Drawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return bitmap;
    }

    /** A rounded outline: a bright one for the chosen option, a faint one for the other. */
    public Drawable selectionDrawable(boolean selected) {
        float density = ((Context) this.context).getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(12 * density);
        drawable.setStroke(Math.round(2 * density), selected ? Color.parseColor("#2196F3") : Color.parseColor("#33FFFFFF"));
        drawable.setColor(selected ? Color.parseColor("#332196F3") : Color.TRANSPARENT);
        return drawable;
    }
}
