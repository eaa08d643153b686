package unnamed;

/** Stand-in for a renamed Compose class, the holder that a default-value node keeps. */
public class e0 {
}
