package unnamed;

/** Stand-in for a renamed library interface of holders that pass on to a delegate. */
public interface b8a {
}
