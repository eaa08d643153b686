/*
 * Encoder that accepts no object: encode always throws the exception built by
 * FileNames.unsupportedEncoding. When the class loads, its static block runs before INSTANCE is
 * created. That block registers in ProtoRegistry a mapping four levels deep keyed by
 * ProtoMessage9, with levels numbered 1 to 4.
 */
package unnamed;

public final class ThrowingEncoder implements ObjectEncoder {
    static {
        Class<ProtoMessage9> value = ProtoMessage9.class;
        Class<ProtoMessage9> typeUrl = ProtoMessage9.class;
        Class<ProtoMessage9> typeName = ProtoMessage9.class;
        ProtoRegistry.register(FileNames.createMapping(ProtoMessage9.class, ProtoRegistry.createNode(
                FileNames.createMapping(typeName, ProtoRegistry.createNode(
                        FileNames.createMapping(typeUrl, ProtoRegistry.createNode(
                                FileNames.createMapping(value, new ClassFactory(1)),
                                2)),
                        3)),
                4)));
    }

    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw FileNames.unsupportedEncoding(obj);
    }
}
