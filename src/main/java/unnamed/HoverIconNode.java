package unnamed;

/** A node that sets the pointer icon shown while a pointer hovers over it. */
public final class HoverIconNode {
}
