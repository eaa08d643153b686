/*
 * Holds one object to hand out through get; accept releases the object it is given, not the held
 * value.
 */
package unnamed;

public final class InstanceHolder implements Consumer2, Provider2 {

  public Object value;

  public InstanceHolder(final Object value) {
    this.value = value;
  }

  public static InstanceHolder of(final Object value) {
    if (value == null) {
      BuildInfoProvider.fail("instance cannot be null");
      // Reached only if fail returns instead of throwing.
      return null;
    }
    return new InstanceHolder(value);
  }

  @Override
  public void accept(final Object instance) {
    ((Releasable)instance).release();
  }

  @Override
  public Object get() {
    return value;
  }

  public InstanceHolder() {
  }
}
