package unnamed;

/** A tag attached to a releasable resource. */
public final class Tag {
}
