/*
 * Builds the AES-EAX bindings once, when the class loads. It creates a primitive binding from
 * ResultWrapper to BytePairTransform, calls CryptoInit.ensureInitialized(), then creates a
 * key-type binding under the AES-EAX type URL and keeps the preset default parameters.
 */
package unnamed;

public abstract class AeadKeyRegistry {
    public static final PrimitiveBinding primitiveBinding;
    public static final KeyTypeBinding keyTypeBinding;
    public static final AesEaxPresets defaultParameters;

    static {
        Class<ResultWrapper> cls = ResultWrapper.class;
        Class<BytePairTransform> cls2 = BytePairTransform.class;
        PrimitiveFunctions function = PrimitiveFunctions.aesEax;
        primitiveBinding = new PrimitiveBinding(cls, cls2, function);
        CryptoInit.ensureInitialized();
        keyTypeBinding = new KeyTypeBinding(3, cls2, "type.googleapis.com/google.crypto.tink.AesEaxKey");
        defaultParameters = AesEaxPresets.defaults;
    }
}
