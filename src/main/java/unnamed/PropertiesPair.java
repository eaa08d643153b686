package unnamed;

import java.util.Properties;

/** The messages of one language: the default ones (a) and the custom ones that override them (b). */
public final class PropertiesPair {
    public Properties a;
    public Properties b;
}
