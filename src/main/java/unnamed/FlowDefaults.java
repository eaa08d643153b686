package unnamed;

/** Defaults of buffered flows. */
public final class FlowDefaults {

    /** The buffer size a flow gets when none is asked for. */
    public static int bufferSize = 64;

    private FlowDefaults() {
    }
}
