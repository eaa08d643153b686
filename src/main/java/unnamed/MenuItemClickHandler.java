package unnamed;

/** The callback an action menu view hands its item clicks to. */
public interface MenuItemClickHandler {
}
