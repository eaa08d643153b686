package unnamed;

/** Stand-in for the billing library's holder of a purchase call's listener (renamed in the shrunk app). */
public class h10 {
    public final Object listener;

    public h10(Object listener) {
        this.listener = listener;
    }
}
