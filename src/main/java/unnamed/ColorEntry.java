package unnamed;

/**
 * A colour matcher and the sink that is sent the result of each match.
 */
public class ColorEntry {

    /** Tells whether a value matches, and the colour it then stands for. */
    public interface Matcher {
        boolean matches(Object value);

        int color();
    }

    /** Receives each match result. */
    public interface Sink {
        void emit(ColorResult result);
    }

    public final Matcher matcher;
    public final Sink sink;

    public ColorEntry(Matcher matcher, Sink sink) {
        this.matcher = matcher;
        this.sink = sink;
    }
}
