package unnamed;

/** An open connection that a database driver hands out. */
public interface DriverConnection {
    void close();
}
