/*
 * Holds seven final values that only the constructor sets, so a candidate never changes once built
 * and does no work of its own.
 */
package unnamed;

/** One track of a group as a selection candidate, with the support its renderer reports. */
public final class TrackCandidate {

    public final int rendererIndex;
    public final TrackGroupInfo group;
    /**
     * Position of this track inside group; rendererIndex picks the renderer instead.
     */
    public final int trackIndex;
    public final AudioSelectionOptions parameters;
    /**
     * The renderer's reported support level, stored as given and not checked here.
     */
    public final int formatSupport;
    public final boolean enabled;
    public final PassthroughFormatFilter filter;

    public TrackCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, AudioSelectionOptions parameters,
            int formatSupport, boolean enabled, PassthroughFormatFilter filter) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.enabled = enabled;
        this.filter = filter;
    }
}
