package unnamed;

/** A Play services API client; the signed-out ones log their disconnect (ClientHandle). */
public interface ClientApi {
}
