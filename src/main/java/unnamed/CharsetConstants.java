/*
 * Holds a default mode of 0 and looks up the UTF-8 charset on class load without keeping it.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class CharsetConstants {
    public static final int defaultMode;

    static {
        defaultMode = 0;
        Charset.forName("UTF-8");
    }
}
