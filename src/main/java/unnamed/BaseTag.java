package unnamed;

/** A tag known by its name and its kind. */
public class BaseTag {
    public final String name;
    public final byte kind;

    public BaseTag(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
