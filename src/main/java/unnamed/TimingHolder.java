package unnamed;

/** Makes reports for the timings measured at start. */
public final class TimingHolder {
    public final Reporters reporters = new Reporters();

    public static final class Reporters {
        public ParseResult create() {
            return new ParseResult(null, null, (byte) 0);
        }
    }
}
