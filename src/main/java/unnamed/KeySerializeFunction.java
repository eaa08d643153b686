package unnamed;

/**
 * Serializes an AES-GCM-SIV key as its parameters' serialization followed by the key material,
 * the output prefix and the id.
 */
public final class KeySerializeFunction implements CollectionPredicate {
    public static final KeySerializeFunction INSTANCE = new KeySerializeFunction();

    private KeySerializeFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        SivKey key = (SivKey) value;
        Object[] parameters = (Object[]) BooleanEvent.INSTANCE.invoke(key.parameters);
        return new Object[]{parameters[0], parameters[1], key.keyBytes, key.outputPrefix, key.idRequirement};
    }
}
