package unnamed;

import java.io.File;

/**
 * Shared path constants.
 */
public abstract class PathConstants {
    // The system-dependent default name-separator character. This field is
    // initialized to contain the first character of the value of the system
    // property file.separator. On UNIX systems the value of this field is '/';
    // on Microsoft Windows systems it is '\\'.
    public static final char SEPARATOR_CHAR;

    static {
        Character.toString('.');
        // Taken from File, so paths built with this constant use the platform's own separator.
        SEPARATOR_CHAR = File.separatorChar;
    }
}
