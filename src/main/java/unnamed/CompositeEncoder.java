package unnamed;

/**
 * The encoder a serializer writes a value to, also as the composite encoder of a structure's
 * elements: a opens a structure, x closes it; y says whether elements equal to their defaults are
 * written; n, w, s and r write an int, a string, a value and a nullable value element; k opens an
 * inline value and o writes a long; encodeBoolean, encodeInt, encodeFloat and encodeString write a
 * value of that type.
 */
public interface CompositeEncoder {
    CompositeEncoder a(Object descriptor);

    void x(Object descriptor);

    boolean y(Object descriptor);

    void n(int index, int value, Object descriptor);

    void w(Object descriptor, int index, String value);

    void s(Object descriptor, int index, Object serializer, Object value);

    void r(Object descriptor, int index, Object serializer, Object value);

    CompositeEncoder k(Object descriptor);

    void o(long value);

    void encodeBoolean(boolean value);

    void encodeInt(int value);

    void encodeFloat(float value);

    void encodeString(String value);
}
