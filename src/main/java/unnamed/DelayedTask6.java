/*
 * Runnable that hands its stored ThemeIconSet to CrashContext.process when it runs. Case 0 and the
 * default branch make the same call, so the variant byte does not change the result.
 */
package unnamed;

public final class DelayedTask6 implements Runnable {
    public final byte variant;
    public final CrashContext crashContext;
    public final ThemeIconSet iconSet;

    public DelayedTask6(CrashContext crashContext, ThemeIconSet themeIconSet, byte b) {
        this.variant = b;
        this.crashContext = crashContext;
        this.iconSet = themeIconSet;
    }

    @Override
    public final void run() {
        byte b = this.variant;
        ThemeIconSet themeIconSet = this.iconSet;
        CrashContext crashContext = this.crashContext;
        switch (b) {
            case 0:
                crashContext.process(themeIconSet);
                return;
            default:
                crashContext.process(themeIconSet);
                return;
        }
    }
}
