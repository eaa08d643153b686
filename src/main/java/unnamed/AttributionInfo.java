/*
 * Holds attribution data: a text, a list of items, colors, a text size and an icon size. Defaults
 * are filled in when the nullable style values are absent. The constructor copies the given items
 * into two separate lists, and getItems hands out the second, so changes made through the returned
 * list never reach items.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfo extends AttributionBase {
    public static final int DEFAULT_BLUE = Color.rgb(12, 174, 206);
    public static final int DEFAULT_GRAY = Color.rgb(204, 204, 204);
    public final int backgroundColor;
    public final int iconHeight;
    public final int iconWidth;
    public final ArrayList<AttributionItem> items = new ArrayList<>();
    public final ArrayList<AttributionItem> itemsCopy = new ArrayList<>();
    public final String text;
    public final int textColor;
    public final int textSize;

    public AttributionInfo(String string, List<AttributionItem> list, Integer n, Integer n2, Integer n3, int n4, int n5) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.text = string;
        for (int i = 0; i < list.size(); ++i) {
            AttributionItem attributionItem = list.get(i);
            this.items.add(attributionItem);
            this.itemsCopy.add(attributionItem);
        }
        // Null style values fall back to a DEFAULT_GRAY background, DEFAULT_BLUE text and a text
        // size of 12.
        this.backgroundColor = n != null ? n : DEFAULT_GRAY;
        this.textColor = n2 != null ? n2 : DEFAULT_BLUE;
        this.textSize = n3 != null ? n3 : 12;
        this.iconWidth = n4;
        this.iconHeight = n5;
    }

    @Override
    public final ArrayList<AttributionItem> getItems() {
        return this.itemsCopy;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
