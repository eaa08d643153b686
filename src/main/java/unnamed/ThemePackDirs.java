package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded theme and icon packs are unpacked: one folder per pack id under theme_packs.
 */
public final class ThemePackDirs {
    private ThemePackDirs() {
    }

    public static File getExtractionDir(Context context, String packId) {
        File root = context.getExternalFilesDir("theme_packs");
        if (root == null) {
            root = new File(context.getFilesDir(), "theme_packs");
        }
        return new File(root, packId);
    }
}
