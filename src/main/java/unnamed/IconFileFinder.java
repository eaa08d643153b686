package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Finds an icon file in an unpacked icon pack by its name without extension, searching the pack's
 * folders (three levels deep) and ignoring case.
 */
public final class IconFileFinder {
    private static final String[] EXTENSIONS = {".png", ".webp", ".jpg", ".xml"};

    private IconFileFinder() {
    }

    /**
     * Returns null when the folder or the icon is missing.
     */
    public static File findIconFile(File dir, String name) {
        if (dir == null || name == null || name.isEmpty() || !dir.isDirectory()) {
            return null;
        }
        return find(dir, name.toLowerCase(Locale.ROOT), 3);
    }

    private static File find(File dir, String name, int depth) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : EXTENSIONS) {
                    if (fileName.equals(name + extension)) {
                        return file;
                    }
                }
            }
        }
        if (depth > 1) {
            for (File file : files) {
                if (file.isDirectory()) {
                    File found = find(file, name, depth - 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
