package unnamed;

/** Compose stand-in: a slot that holds a state value. */
public final class StateSlot {
}
