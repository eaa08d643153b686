package unnamed;

/**
 * The semantics keys of a profile editor's two accent actions, one pair for while its switch is
 * on and one for while it is off.
 */
public final class ActionKeys {
    public static final AccessibilityKey firstWhenOn = new AccessibilityKey("FirstActionWhenOn");
    public static final AccessibilityKey secondWhenOn = new AccessibilityKey("SecondActionWhenOn");
    public static final AccessibilityKey firstWhenOff = new AccessibilityKey("FirstActionWhenOff");
    public static final AccessibilityKey secondWhenOff = new AccessibilityKey("SecondActionWhenOff");

    private ActionKeys() {
    }
}
