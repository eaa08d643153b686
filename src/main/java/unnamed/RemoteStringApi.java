package unnamed;

/** A remote text receiver reached through a binder: sendText sends code 3, stop code 2. */
public interface RemoteStringApi {
    void sendText(String text);

    void stop();
}
