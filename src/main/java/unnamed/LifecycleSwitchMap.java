/*
 * Builds once, at class load, a table from each Action ordinal to a case number, ON_START 1
 * through ON_PAUSE 4. Any other constant keeps 0, which matches no case.
 */
package unnamed;

/** Case numbers for switches over {@link Action}, indexed by ordinal. */
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] is = new int[Action.values().length];
        // A constant missing from Action leaves its entry 0 instead of failing class
        // initialisation.
        try {
            is[Action.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Action.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Action.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Action.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = is;
    }
}
