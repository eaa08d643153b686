package unnamed;

/** Stand-in for the ads SDK's provider of the signals a request carries. */
public interface SignalBundleProvider extends ToolListener {
    SignalBundle getSignalBundle();

    @Override
    default Object get() {
        return getSignalBundle();
    }
}
