/*
 * Serializes values described as kotlin.Double. serialize sends the number's double value to the
 * encoder, and deserialize returns whatever decoder.A() gives.
 */
package unnamed;

public final class DoubleSerializer implements KSerializer {
  public static final DoubleSerializer INSTANCE = new DoubleSerializer();
  public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.e);

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    // Any Number is accepted through doubleValue; null or a non-Number throws.
    double value = ((Number) obj).doubleValue();
    encoder.encodeDouble(value);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    return decoder.A();
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }
}
