package unnamed;

/**
 * Reads the elements of one structured value: f gives the next element's index, o and i read an
 * int and a string element, n and t read an element with its serializer (t allowing null), and l ends the value.
 */
public interface CompositeDecoder {

    int f(SerialDescriptor descriptor);

    int o(SerialDescriptor descriptor, int index);

    String i(SerialDescriptor descriptor, int index);

    Object n(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous);

    /** Reads an element that may be null, with its serializer. */
    Object t(SerialDescriptor descriptor, int index, Object serializer, Object previous);

    void l(SerialDescriptor descriptor);
}
