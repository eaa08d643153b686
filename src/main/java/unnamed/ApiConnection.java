package unnamed;

/** A connection to a Play services API, which reports its failures to a ConnectionFailureHandler. */
public final class ApiConnection {
}
