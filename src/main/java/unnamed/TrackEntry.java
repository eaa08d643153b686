package unnamed;

/**
 * One track offered for selection: the renderer it would play on, its group and index in the
 * group, the selection parameters it is judged by, how well the renderer supports it, and two
 * language or role strings that the selection compares.
 */
public final class TrackEntry {
    public final int rendererIndex;
    public final TrackSet group;
    public final int trackIndex;
    public final SelectionParams params;
    public final int support;
    public final String first;
    public final String second;

    public TrackEntry(int rendererIndex, TrackSet group, int trackIndex, SelectionParams params, int support,
            String first, String second) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.support = support;
        this.first = first;
        this.second = second;
    }
}
