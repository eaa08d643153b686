package unnamed;

/** Stand-in for a renamed collections library iterator over one level of a persistent map's tree. */
public abstract class pw6 {
}
