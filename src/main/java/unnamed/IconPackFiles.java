package unnamed;

import java.io.File;
import java.util.Locale;

/** Finds an icon in an extracted icon pack folder by its name, whatever its image format. */
public final class IconPackFiles {

    private static final String[] EXTENSIONS = {".png", ".webp", ".jpg", ".jpeg", ".xml"};

    private IconPackFiles() {
    }

    /** The icon file named name, searched in the folder and its subfolders, or null. */
    public static File findIcon(File folder, String name) {
        if (folder == null || name == null || !folder.isDirectory()) {
            return null;
        }
        for (String extension : EXTENSIONS) {
            File file = new File(folder, name + extension);
            if (file.isFile()) {
                return file;
            }
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    File found = findIcon(child, name);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.equals(name) ? null : findIcon(folder, lower);
    }
}
