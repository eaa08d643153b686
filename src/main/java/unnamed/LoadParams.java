package unnamed;

/** What an ad adapter load needs: the adapter, its name, its wrapper and the result holder. */
public final class LoadParams {
    public Object adapter;
    public String adapterName;
    public Object wrapper;
    public LoadCallback holder;
}
