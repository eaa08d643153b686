package unnamed;

/** The kinds of a state, in the order StateKindSwitchMap's ordinals follow; ON is the one it maps. */
public enum StateKind {
    UNKNOWN, OFF, ON
}
