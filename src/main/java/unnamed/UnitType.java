package unnamed;

/** The unit of a packed text size: none, sp or em. */
public enum UnitType {
    UNSPECIFIED, SP, EM
}
