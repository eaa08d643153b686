package unnamed;

/** Keeps a back handler's callback enabled as composed: the enabled callback is run with the state. */
public final class BackHandlerImpl {
    private BackHandlerImpl() {
    }

    public static void install(Boolean enabled, BackCallbackState state, Object owner, CollectionPredicate enabledCallback,
            Object composer, int flags) {
        state.enabled = enabled;
        enabledCallback.invoke(state);
    }
}
