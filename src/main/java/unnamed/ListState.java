package unnamed;

import java.util.ArrayList;

/** The state of a lazy list: the items pinned to stay composed while out of view (elements). */
public final class ListState {
    public final ArrayList elements = new ArrayList();
}
