package unnamed;

import java.util.ArrayList;

/** Requests focus for the nodes it is attached to (nodes), which register and leave it. */
public final class FocusRequesterHandle {
    public final ArrayList<FocusRequesterNode> nodes = new ArrayList<>();
}
