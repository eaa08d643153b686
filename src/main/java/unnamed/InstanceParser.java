package unnamed;

/** The parser of a generated message type, made from the type's default instance. */
public class InstanceParser implements MessageParser {
    public final Object defaultInstance;

    public InstanceParser(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
