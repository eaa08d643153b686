package unnamed;

/** Where a composition local keeps its default value (a BaseProvider's getCache). */
public interface CacheInterface {
}
