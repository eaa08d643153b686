package unnamed;

/**
 * Holds a single DataSource, fixed at construction, or, as a provider of the event SDK, its keys.
 */
public final class SourceHolder implements ToolCallback {
  public final DataSource source;
  /** As a provider of the event SDK's components: the keys whose keyProto it gives, or null. */
  public final Keys provider;

  /** The key proto that the event SDK's tracker is built with. */
  public static final class Keys {
    public final Object keyProto;

    public Keys(Object keyProto) {
      this.keyProto = keyProto;
    }
  }

  public SourceHolder(DataSource source) {
    this.source = source;
    this.provider = null;
  }

  public SourceHolder(Keys provider) {
    this.source = null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provider.keyProto;
  }
}
