package unnamed;

/** The node of a text field that the platform's input method talks to: its current input session, if any. */
public final class LegacyInputNode {
    public final MutableValue sessionState = new MutableValue(null);
}
