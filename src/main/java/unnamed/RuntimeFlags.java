package unnamed;

/** A flag of the protobuf runtime, read once so that the runtime is set up before first use. */
public final class RuntimeFlags {

    public static int value = 0;

    private RuntimeFlags() {
    }
}
