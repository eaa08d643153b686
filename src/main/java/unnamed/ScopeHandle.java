package unnamed;

/** A coroutine entered in place with thread state set; undispatched while it runs there. */
public interface ScopeHandle {
    boolean isUndispatched();
}
