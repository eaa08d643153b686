package unnamed;

/** One end of a delivery that a dispatcher records: where it comes from or goes to. */
public interface DeliveryTarget {
}
