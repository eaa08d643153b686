package unnamed;

/** Section names for android.os.Trace, which allows at most 127 characters. */
public final class TraceNames {

    private TraceNames() {
    }

    public static String section(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    public static String format(String name) {
        return section(name);
    }
}
