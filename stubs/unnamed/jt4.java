package unnamed;

/** Stand-in for a renamed library class: the source that a result supplier is made from. */
public final class jt4 {
}
