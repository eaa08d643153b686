package unnamed;

/** What a layout node is doing: idle, or in one of its measure and layout passes. */
public enum OwnerState {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
