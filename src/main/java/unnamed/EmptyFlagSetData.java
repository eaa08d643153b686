package unnamed;

import java.util.Collections;

/** The data of a flag set with no flags. */
public final class EmptyFlagSetData {
    public static final FlagSetData INSTANCE = new FlagSetData(Collections.emptyList());

    private EmptyFlagSetData() {
    }
}
