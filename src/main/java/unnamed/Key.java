package unnamed;

/** A key that entries are kept under; keys are told apart by identity. */
public class Key {
}
