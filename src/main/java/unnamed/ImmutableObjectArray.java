/*
 * The view always starts at offset 0 and never reports itself as partial.
 */
package unnamed;

import java.util.Objects;

/** Immutable list backed by the first {@code length} slots of an array. */
public final class ImmutableObjectArray extends ImmutableBase {
  public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0], 0);
  public final transient Object[] elements;
  public final transient int length;

  public ImmutableObjectArray(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final int copyInto(Object[] dst) {
    // The destination needs room for length elements from index 0. The returned count tells the
    // caller how many were written.
    System.arraycopy(elements, 0, dst, 0, length);
    return length;
  }

  @Override
  public final Object[] getArray() {
    // Returns the backing array itself, which can be longer than length.
    return elements;
  }

  @Override
  public final int getOffset() {
      return 0;
}

  @Override
  public final int getLength() {
      return length;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final boolean isPartial() {
      return false;
}

  @Override
  public final Object get(int index) {
    Checks.checkIndex(index, length);
    // Bounds are checked against length, not the array size, and a null slot throws
    // NullPointerException.
    return Objects.requireNonNull(elements[index]);
  }
}
