package unnamed;

/** Compose stand-in: a value remembered across saved state; here it is made anew each time. */
public final class lw8 {
    private lw8() {
    }

    public static Object d(Object[] inputs, hc2 init, hg2 composer, int changed) {
        return init.a();
    }
}
