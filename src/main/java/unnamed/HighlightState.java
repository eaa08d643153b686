package unnamed;

/** Which row of the music list is marked as playing: its holder and its position. */
public final class HighlightState {
    public ItemHolder item;
    public int index = -1;
}
