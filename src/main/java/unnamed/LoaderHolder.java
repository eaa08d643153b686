/*
 * Holds two shared LoaderEntry constants, one wrapping PrimaryLoader.INSTANCE and the other
 * wrapping SecondaryLoader.INSTANCE.
 */
package unnamed;

public abstract class LoaderHolder {
    public static final LoaderEntry primaryLoader = new LoaderEntry(PrimaryLoader.INSTANCE);
    public static final LoaderEntry secondaryLoader = new LoaderEntry(SecondaryLoader.INSTANCE);
}
