package unnamed;

/** The last day or night answer, kept until nextUpdate (ms since 1970). */
public final class TwilightCache {
    public boolean isNight;
    public long nextUpdate;
}
