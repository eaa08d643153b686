package unnamed;

/** Messaging's registration with Play services, through its service client (client). */
public final class Registrar {
    public final Object client;

    public Registrar(Object client) {
        this.client = client;
    }
}
