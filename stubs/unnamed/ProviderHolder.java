package unnamed;

/** Stand-in: the event reporting SDK's provider that hands on another provider's value. */
public final class ProviderHolder implements ToolCallback {
    public final ToolCallback provider;

    public ProviderHolder(ToolCallback provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
