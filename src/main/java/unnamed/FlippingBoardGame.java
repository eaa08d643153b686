package unnamed;

/** A board game whose board turns round when the local player holds the second side online. */
public interface FlippingBoardGame {
}
