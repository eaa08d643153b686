package unnamed;

/** Stand-in for a renamed library class, a delegate that a holder keeps. */
public class m9a {
}
