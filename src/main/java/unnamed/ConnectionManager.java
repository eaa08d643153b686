package unnamed;

/** A session's connection manager: its connection g and its optional extra subscription h. */
public class ConnectionManager {
    public Object g = new CloseableConnection();
    public Object h;
}
