package unnamed;

/** The state holder that a default state record starts with. */
public final class StateImpl extends StateHolder {
}
