package unnamed;

/** An IME action; a is its number. */
public final class ImeAction {
    public final int a;

    public ImeAction(int a) {
        this.a = a;
    }
}
