package unnamed;

/** The base of a class that names the protocols a secure connection may use. */
public abstract class ProtocolBase {
}
