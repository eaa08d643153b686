package unnamed;

/**
 * A private key: its parameters and its public half. Each pair of names below is one thing that
 * readers ask for under either name; each default hands on to the other, so a key writes one.
 */
public abstract class KeyHandle {
    public FlagBase getKeyParameters() {
        return getOwner();
    }

    public FlagBase getOwner() {
        return getKeyParameters();
    }

    public KeyFormat getKeyFormat() {
        return getActivity();
    }

    public KeyFormat getActivity() {
        return getKeyFormat();
    }
}
