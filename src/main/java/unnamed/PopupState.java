package unnamed;

/** The popup over a searchable list: whether it is open, and on which row. */
public final class PopupState {
    public boolean open;
    public int row = -1;
}
