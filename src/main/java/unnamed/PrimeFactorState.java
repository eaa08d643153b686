package unnamed;

/** A config value as loaded: its status (a ConfigState) and whether it has been invalidated. */
public final class PrimeFactorState {
    public final Object status;
    public boolean invalid;

    public PrimeFactorState(Object status) {
        this.status = status;
    }
}
