package unnamed;

// Describes a field by its tag number and the encoding used for integers.
public @interface ProtoField {
    int tag();

    a85 intEncoding() default a85.DEFAULT;
}
