package unnamed;

// Describes a field by its tag number and the encoding used for integers.
public @interface ProtoField {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
