package unnamed;

import java.util.ArrayList;

/** Several loaders of one model and data class, tried in order; pool lends the lists for their errors. */
public final class CompositeLoader implements Loader {
    public final ArrayList loaders;
    public final ListPool pool;
    public final byte kind;

    public CompositeLoader(ArrayList loaders, ListPool pool, byte kind) {
        this.loaders = loaders;
        this.pool = pool;
        this.kind = kind;
    }
}
