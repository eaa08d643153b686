package unnamed;

/**
 * Ties a reused view model to its owner's saved state and lifecycle again. The launcher's view
 * models keep no saved state handles, so there is nothing to re-attach.
 */
public final class StateBinder {

    private StateBinder() {
    }

    public static void attach(AppContainer model, DatabaseHolder savedState, ActionTarget lifecycle) {
    }
}
