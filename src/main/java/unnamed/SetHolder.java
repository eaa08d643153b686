package unnamed;

import java.util.Set;

/**
 * Adds nothing to SetHolderBase and, unlike ClearableSetHolder, offers no clearSelection.
 */
public final class SetHolder extends SetHolderBase {

    public SetHolder(Set set) {
        super(set);
    }
}
