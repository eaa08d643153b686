package unnamed;

/** A flow whose collectors each hold a slot. */
public abstract class AbstractSharedFlow {
}
