/*
 * Supplies a boxed float read from an Input at a fixed offset.
 */
package unnamed;

public final class FloatSupplier implements ValueSupplier2 {

  public final byte mode;

  public final Input source;

  public final float offset;

  public FloatSupplier(final Input source, final float offset, final byte flag) {
    this.mode = flag;
    this.source = source;
    this.offset = offset;
  }

  @Override
  public Object get() {
    final byte flag = mode;
    final float offset = this.offset;
    final Input source = this.source;
    final float result;
    // Every mode value takes the same read, so mode does not change the result; the float is
    // autoboxed on return.
    switch (flag) {
      case 0:
        result = source.read(offset);
        break;
      default:
        result = source.read(offset);
        break;
    }
    return result;
  }
}
