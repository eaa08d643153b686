/*
 * Rebuilds a key from a five-element field array: the first two elements go to the parameters
 * parser, and the other three are cast and passed on to SivKey.
 */
package unnamed;

/** Parses an AES-GCM-SIV key serialized by KeySerializeFunction. */
public final class KeyParseFunction implements CollectionPredicate {
    public static final KeyParseFunction INSTANCE = new KeyParseFunction();

    private KeyParseFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        Object[] fields = (Object[]) value;
        SivParameters parameters = (SivParameters) ParametersParseFunction.INSTANCE.invoke(new Object[]{fields[0], fields[1]});
        return new SivKey(parameters, (Callback2) fields[2], (CallbackSource) fields[3], (Integer) fields[4]);
    }
}
