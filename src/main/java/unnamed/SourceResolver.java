package unnamed;

/** Works out the position to use in a source, from the playing position and the duration. */
public interface SourceResolver {
    long resolve(SourceSpec source, long currentPositionUs, Options options, long durationUs);
}
