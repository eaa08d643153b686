package unnamed;

/** Shared empty values of the per-thread value holders. */
public final class ColorMapper {
    private ColorMapper() {
    }

    /** The empty per-thread value map that a holder starts with. */
    public static final ThreadValueMap EMPTY = ThreadValueMap.EMPTY;
}
