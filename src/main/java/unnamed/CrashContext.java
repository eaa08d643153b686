package unnamed;

/**
 * The crash reporter that focus and non-fatal events are reported to, and the theme icons it
 * records with them.
 */
public class CrashContext {
    public final CrashReporter reporter;
    public ThemeIconSet lastIconSet;

    public CrashContext(CrashReporter reporter) {
        this.reporter = reporter;
    }

    public void process(ThemeIconSet iconSet) {
        this.lastIconSet = iconSet;
    }
}
