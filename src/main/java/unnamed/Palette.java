package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class Palette {
    /** The swatch picked for each target; a target with no fitting colour has none. */
    public final Map b = new HashMap();

    /**
     * One shared static instance, so every caller gets the same object.
     */
    public static final Color2 defaultColor = new Color2(0.1F, 0.1F, 0.0F, 1.0F);
}
