package unnamed;

/** A serializer generated for a class: c gives the serializers of its elements, in order. */
public interface GeneratedClassSerializer extends TypeSerializer {
    TypeSerializer[] c();
}
