package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Locale;

/**
 * Icons from the applied local icon pack ("applied_local_icon_pack_id" in theme_prefs).
 */
public final class LocalIconPackIcons {
    private LocalIconPackIcons() {
    }

    /**
     * The pack's icon for an app, looked up by activity name and then by package name; null when
     * no pack is applied or it has no such icon.
     */
    public static Bitmap loadThemedIconBitmap(Context context, String pkg, String infoName) {
        String packId = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("applied_local_icon_pack_id", null);
        if (packId == null) {
            return null;
        }
        File dir = ThemePackDirs.getExtractionDir(context, packId);
        File file = infoName != null ? IconFileFinder.findIconFile(dir, infoName) : null;
        if (file == null) {
            file = IconFileFinder.findIconFile(dir, pkg);
        }
        if (file == null) {
            return null;
        }
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
            return DesktopPageHelper.drawableToBitmap(context, loadDrawableFromFile(context, file));
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Inflates a drawable XML file that lies outside the app's resources; null when it cannot be
     * read or inflated.
     */
    public static Drawable loadDrawableFromFile(Context context, File file) {
        try (Reader reader = new FileReader(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(reader);
            return Drawable.createFromXml(context.getResources(), parser, context.getTheme());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
