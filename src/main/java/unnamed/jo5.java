package unnamed;

/** A name and a value of an event's metadata. */
public final class jo5 {
    public final String a;
    public final String b;

    public jo5(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof jo5 && a.equals(((jo5) other).a) && java.util.Objects.equals(b, ((jo5) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + java.util.Objects.hashCode(b);
    }
}
