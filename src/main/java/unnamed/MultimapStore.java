package unnamed;

/** A map of keys to collections of values, with the number of values it holds in all (totalSize). */
public class MultimapStore {
    public int totalSize;
}
