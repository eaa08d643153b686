package unnamed;

/**
 * Stand-in for a renamed library class, the value that a named provider gives for a name. Nothing
 * here asks anything of it.
 */
public class xb2 {
}
