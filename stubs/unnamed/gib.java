package unnamed;

/** Stand-in for a renamed serialization library helper: a makes the descriptor of an inline class named name that wraps a value described by valueDescriptor. */
public final class gib {
    private gib() {
    }

    public static g03 a(vw5 valueDescriptor, String name) {
        return new g03(name, valueDescriptor);
    }
}
