/*
 * Holds a changeable enabled flag, a fixed read-only flag and a predicate; the ToggleSource
 * getters report the two flags, and forward hands any config holder straight to the predicate.
 */
package unnamed;

public final class FlaggedHolder extends ModifierNode implements ToggleSource {
  public boolean enabled;
  public final boolean readOnly;
  public CollectionPredicate delegate;

  public FlaggedHolder(boolean enabled, boolean readOnly, CollectionPredicate delegate) {
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.delegate = delegate;
  }

  @Override
  public final boolean getReadOnly() {
    return readOnly;
  }

  @Override
  public final void forward(ConfigHolder2 configHolder) {
    this.delegate.accept(configHolder);
  }

  @Override
  public final boolean getEnabled() {
    return enabled;
  }
}
