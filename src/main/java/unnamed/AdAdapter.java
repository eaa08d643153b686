package unnamed;

/**
 * Ad SDK stand-in: the adapter object handed back for a mediated ad load, wrapping the listener
 * or loader the load reports to. No ad is served in this build.
 */
public final class AdAdapter {
    public final Object listener;

    public AdAdapter(Object listener) {
        this.listener = listener;
    }
}
