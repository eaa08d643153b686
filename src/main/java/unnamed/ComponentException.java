package unnamed;

/** A component registry that can't be built, such as one with a dependency cycle (kind 1). */
public class ComponentException extends RuntimeException {
    public final byte kind;

    public ComponentException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }
}
