package unnamed;

/**
 * Stand-in for kotlinx.serialization's SerialDescriptor as the serializers here call it, by short
 * member names no served version has (the project's readable copy is SerialDescriptor): f is how
 * many elements the described type has, j the descriptor of the element at an index.
 */
public interface ElementsDescriptor {
    int f();

    ElementsDescriptor j(int index);
}
