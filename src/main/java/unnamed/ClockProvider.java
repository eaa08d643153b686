package unnamed;

/** The clock a standalone media clock would read time from; the player's clock only keeps it. */
public interface ClockProvider {
}
