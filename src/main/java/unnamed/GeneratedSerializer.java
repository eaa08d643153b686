package unnamed;

/** A serializer made for a class by the serialization plug-in; it lists its elements' serializers. */
public interface GeneratedSerializer extends KSerializer {

    KSerializer[] childSerializers();
}
