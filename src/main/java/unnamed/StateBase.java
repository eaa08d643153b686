package unnamed;

/** A record of a piece of state, as one snapshot wrote it. */
public abstract class StateBase {
}
