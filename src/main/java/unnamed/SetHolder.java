package unnamed;

import java.util.Set;

/**
 * Adds nothing to SetHolderBase and, unlike ClearableSetHolder, offers no clearSelection.
 */
public final class SetHolder extends SetHolderBase implements ToolCallback {
    /** As a provider of the event SDK's components: provider gives the set. */
    public final FactoryArgs provider;

    public SetHolder(Set set) {
        super(set);
        this.provider = new FactoryArgs(set);
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
