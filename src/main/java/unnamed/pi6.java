package unnamed;

/** The tail node of a modifier chain. */
public class pi6 extends d84 {
}
