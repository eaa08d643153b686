package unnamed;

/** Hears how a remote operation ends. */
public interface OperationListener {
}
