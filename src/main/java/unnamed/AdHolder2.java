package unnamed;

/**
 * The holder of an adapter's ad: the dispatcher of its events once it has loaded, and the
 * callback that loads it once its adapter is ready.
 */
public class AdHolder2 extends LoadCallback {
    public AdDispatcher dispatcher;
    public Object callback;
}
