package unnamed;

/**
 * Stand-in for a renamed serialization library's descriptor of a primitive long, reached as ws3.a;
 * a primitive has no elements (f and j, as vw5 names them).
 */
public final class ws3 implements vw5 {
    public static final ws3 a = new ws3();

    private ws3() {
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public vw5 j(int index) {
        throw new IllegalStateException("Primitive descriptor kotlin.Long does not have elements");
    }

    @Override
    public String toString() {
        return "kotlin.Long";
    }
}
