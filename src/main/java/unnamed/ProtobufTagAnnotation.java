/*
 * Annotation instance built in code that implements ProtoField with one tag and the default
 * integer encoding, supplying equality, hashing and a string form for that pair.
 */
package unnamed;

public final class ProtobufTagAnnotation implements ProtoField {
    public final byte tag;

    public ProtobufTagAnnotation(int i) {
        // The tag is narrowed to a byte, so values above 127 wrap; e.g. 200 is stored and reported
        // as -56.
        this.tag = (byte) i;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final Class annotationType() {
        return ProtoField.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal to any ProtoField with the same tag and default encoding, not just instances of
        // this class.
        if (!(obj instanceof ProtoField)) {
            return false;
        }
        ProtoField protoField = (ProtoField) obj;
        if (this.tag != protoField.tag() || !IntEncoding.DEFAULT.equals(protoField.intEncoding())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums each member's hash XORed with a fixed constant for that member.
        return ((this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134));
    }

    @Override
    public final String toString() {
        int i = this.tag;
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + i + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
