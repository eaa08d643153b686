package unnamed;

/** Compose stand-in: a value remembered across saved state; here it is made anew each time. */
public final class RememberSaveable {
    private RememberSaveable() {
    }

    public static Object d(Object[] inputs, Function0 init, StandInComposer composer, int changed) {
        return init.a();
    }
}
