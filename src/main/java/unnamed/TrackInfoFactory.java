package unnamed;

/** Makes the track entries of a renderer for one group of tracks. */
public interface TrackInfoFactory {
    FrozenList createTrackInfos(int rendererIndex, TrackSet group, int[] support);
}
