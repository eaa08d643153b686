package unnamed;

/** What comes with an event delivered to a node of the modifier chain, beside the event itself. */
public interface Arg {
}
