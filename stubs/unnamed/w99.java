package unnamed;

import java.util.ArrayList;

/** Stand-in for a renamed owner: H holds its settings, X weak references to the executors made for it. */
public final class w99 {
    public final p89 H = new p89();
    public final ArrayList X = new ArrayList();
}
