package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** One image of an ad's attribution badge: the picture, where it comes from and its scale. */
public final class AttributionItem {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public AttributionItem(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }
}
