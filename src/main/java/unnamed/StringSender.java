package unnamed;

/** Passes an ad's app event (a name and a value) on. */
public interface StringSender {
    void send(String name, String value);
}
