package unnamed;

/** Compose stand-in: provides values to composition locals around content, then runs it. */
public final class CompositionLocalKt {
    private CompositionLocalKt() {
    }

    public static void b(ProvidedValue[] values, ComposableLambda content, StandInComposer composer, int changed) {
        content.k(composer, changed);
    }
}
