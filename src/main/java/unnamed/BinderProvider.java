package unnamed;

/** A connected service's client that gives the service's binder. */
public class BinderProvider extends ResultHolder {
}
