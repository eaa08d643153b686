/*
 * Subclasses TypeHolder with List of FontItem as its argument and adds nothing else.
 */
package unnamed;

import com.calroro.computerlauncher2.model.FontItem;

import java.util.List;

class FontItemListHolder extends TypeHolder<List<FontItem>> {
    public FontItemListHolder() {
    }
}
