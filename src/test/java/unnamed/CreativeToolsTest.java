package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.calroro.computerlauncher2.tools.ToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawing and text tools, opened from ToolActivity, and the tool screen's back arrow. */
@RunWith(RobolectricTestRunner.class)
public class CreativeToolsTest {

    @Test
    public void wallpaperMakerDrawsEachStyleFromItsSeedAndUndoes() {
        for (int style = 0; style < BitmapView.STYLE_COLOURS.length; style++) {
            Bitmap once = BitmapView.render(new WallpaperSource(style, 42L, 50), 36, 64);
            Bitmap again = BitmapView.render(new WallpaperSource(style, 42L, 50), 36, 64);
            assertTrue(once.sameAs(again));
        }
        BitmapView maker = (BitmapView) MeasuringToolsTest.open("WALLPAPER_MAKER").panel;
        WallpaperSource before = maker.getSource();
        WallpaperSource next = maker.getSource();
        next.index = (before.index + 1) % BitmapView.STYLE_COLOURS.length;
        maker.setSource(next);
        assertEquals(1, maker.undoStack.size());
        BitmapView reopened = (BitmapView) MeasuringToolsTest.open("WALLPAPER_MAKER").panel;
        assertEquals(next.toString(), reopened.currentSource.toString());
        new WallpaperMakerClickListener(reopened, (byte) 1).onClick(null);
        assertEquals(before.toString(), reopened.currentSource.toString());
        assertTrue(reopened.undoStack.isEmpty());
    }

    @Test
    public void spirographDrawsCurvesAndKeepsThem() {
        ComparePanel spirograph = (ComparePanel) MeasuringToolsTest.open("SPIROGRAPH").panel;
        // Ring 96 and wheel 36 share 12, so the curve closes after 36 / 12 = 3 turns.
        assertEquals(12, ComparePanel.gcd(96, 36));
        spirograph.layers.clear();
        spirograph.current[0] = 96;
        spirograph.current[1] = 36;
        spirograph.layers.add(spirograph.current.clone());
        spirograph.save();
        Bitmap picture = spirograph.render(64);
        int inked = 0;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                if (picture.getPixel(x, y) != android.graphics.Color.WHITE) inked++;
            }
        }
        assertTrue(inked > 0);
        ComparePanel reopened = (ComparePanel) MeasuringToolsTest.open("SPIROGRAPH").panel;
        assertEquals(1, reopened.layers.size());
        assertEquals(36, reopened.layers.get(0)[1]);
    }

    @Test
    public void fancyTextRewritesAndInsertsSymbols() {
        assertEquals("\ud835\udc00\ud835\udc1b\ud835\udfcf", KeyboardPanel.convert("Ab1", 0));
        assertEquals("\u210e", KeyboardPanel.convert("h", 1));
        assertEquals("oll\u01ddH", KeyboardPanel.convert("Hello", 13));
        assertEquals("\u24b6\u2460", KeyboardPanel.convert("A1", 10));
        // an emoji stays whole when turned or struck through
        assertEquals("\ud83d\ude00H", KeyboardPanel.convert("H\ud83d\ude00", 13));
        assertEquals("\ud83d\ude00\u0336", KeyboardPanel.convert("\ud83d\ude00", 14));
        KeyboardPanel fancy = (KeyboardPanel) MeasuringToolsTest.open("FANCY_TEXT").panel;
        fancy.input.setText("Hi");
        fancy.input.setSelection(2);
        new ClickHandler(fancy, new String[]{"\u2665", "\u2665"}, (byte) 16).onClick(null);
        assertEquals("Hi\u2665", fancy.input.getText().toString());
        assertEquals("Hi\u2665", ((KeyboardPanel) MeasuringToolsTest.open("FANCY_TEXT").panel).input.getText().toString());
    }

    @Test
    public void collageOpensTheCollageEditor() {
        assertTrue(MeasuringToolsTest.open("COLLAGE").panel instanceof BitmapGridView);
    }

    @Test
    public void backArrowClosesTheTool() {
        ToolActivity activity = MeasuringToolsTest.open("TALLY");
        new BannerActionListener(activity, (byte) 1).onClick(null);
        assertTrue(activity.launched);
    }
}
