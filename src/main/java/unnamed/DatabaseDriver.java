package unnamed;

/** Opens a connection to a database file by its name. */
public interface DatabaseDriver {
    DriverConnection open(String fileName);
}
