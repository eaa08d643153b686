package unnamed;

import java.io.File;

/**
 * Paths built from a file's path and a suffix.
 */
public abstract class PathStrings {

    public static String withSuffix(File file, StringBuilder builder, String suffix) {
        return builder.append(file.getPath()).append(suffix).toString();
    }
}
