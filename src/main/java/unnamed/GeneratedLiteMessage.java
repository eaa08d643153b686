package unnamed;

/**
 * A generated lite message under the short names some generated code uses: f freezes it
 * (markImmutable) and d writes it to a protobuf writer. Its generated layout keeps no field
 * names, so it cannot be written field by field: d refuses.
 */
public abstract class GeneratedLiteMessage extends GeneratedMessage2 {
    public void f() {
        markImmutable();
    }

    public void d(CodedOutputStream writer) {
        throw new UnsupportedOperationException(getClass().getName() + " has no field layout to write");
    }
}
