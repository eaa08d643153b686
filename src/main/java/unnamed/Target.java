package unnamed;

/** A kind of palette colour to pick; d is the dominant colour. */
public final class Target {
    public static final Target d = new Target("dominant");
    public final String name;

    public Target(String name) {
        this.name = name;
    }
}
