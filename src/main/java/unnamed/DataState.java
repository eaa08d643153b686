package unnamed;

/** The state of a piece of data: whether it is available, ready, and whether a reload is forced. */
public final class DataState {
    public boolean available;
    public boolean ready;
    public boolean forced;
}
