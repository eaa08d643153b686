package unnamed;

/**
 * A screen's locale handling. The screens alive are in {@link #delegates} (weak references); the
 * app's locales as the app asked for them are in {@link #requestedLocales}, null while none were
 * asked for.
 */
public abstract class MainScreenvm {
    public static final ReferenceSet delegates = new ReferenceSet();
    public static volatile LocaleSet requestedLocales;
    /** Set once the stored locales were handed to the framework. */
    public static volatile boolean localesSynced;
}
