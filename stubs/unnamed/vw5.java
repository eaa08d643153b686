package unnamed;

/**
 * Stand-in for a renamed serialization library interface (a serial descriptor) whose short member
 * names no served version has: f is how many elements the described type has, j the descriptor
 * of the element at an index.
 */
public interface vw5 {
    int f();

    vw5 j(int index);
}
