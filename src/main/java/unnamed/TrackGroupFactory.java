package unnamed;

/** Makes the selectable entries of one track group. */
public interface TrackGroupFactory {

    FrozenList createGroup(int rendererIndex, TrackGroupInfo group, int[] formatSupport);
}
