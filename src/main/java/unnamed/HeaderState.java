package unnamed;

/** The header of a searchable list: its title, and whether it shows. */
public final class HeaderState {
    public String title;
    public boolean visible;
}
