package unnamed;

/**
 * Stand-in for Tink's AeadParameters (the AEAD key parameters), whose check goes by the short name
 * a: whether keys of these parameters need an id (the other key parameters call it isEnabled).
 */
public abstract class AeadParameters extends Session2 {
    public abstract boolean a();

    @Override
    public boolean isEnabled() {
        return a();
    }
}
