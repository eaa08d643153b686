package unnamed;

/** The policy that shared work starts under: the first user starts it, and it runs on for later ones. */
public final class SharedPolicy {
}
