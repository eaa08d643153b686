package unnamed;

/** Base of the records that keep a step's state between its runs (TimedHandle). */
public abstract class mb {
}
