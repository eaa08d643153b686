package unnamed;

/** A constant that is stored or sent as an int. */
public interface IntValued {
    int getValue();
}
