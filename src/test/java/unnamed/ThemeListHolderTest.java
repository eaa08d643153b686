/*
 * Checks that Gson, given the list type a ThemeListHolder carries, turns a JSON array of themes
 * into ThemeItem objects. The icon pack and the widget list are read as nested objects, and a
 * theme without an icon pack keeps it null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calroro.computerlauncher2.model.ThemeItem;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;

/** The store's lists are parsed with the type their holder fixes. */
public class ThemeListHolderTest {

    @Test
    public void themeListParsesIntoThemesWithTheirIconPack() {
        String json = "[{\"id\":\"t1\",\"name\":\"Aqua\",\"isPaid\":true,\"downloadCount\":7,"
                + "\"iconPack\":{\"id\":\"p1\",\"iconPackSize\":2048,\"phoneIcon\":\"ph\"},"
                + "\"widgets\":[{\"widget\":{\"previewImage\":\"w.png\"}}]},{\"id\":\"t2\",\"name\":\"Plain\"}]";

        // Parsing with the holder's type lets the elements be read through the ThemeItem fields
        // below.
        List<ThemeItem> themes = new Gson().fromJson(json, new ThemeListHolder().type);

        assertEquals(2, themes.size());
        ThemeItem first = themes.get(0);
        assertEquals("Aqua", first.name);
        assertTrue(first.isPaid);
        assertEquals(7, first.downloadCount);
        assertEquals("p1", first.iconPack.id);
        assertEquals(2048L, first.iconPack.iconPackSize);
        assertEquals("w.png", first.widgets.get(0).widget.previewImage);
        // The second theme has only an id and a name, so every field the JSON leaves out keeps its
        // default.
        assertNull(themes.get(1).iconPack);
    }
}
