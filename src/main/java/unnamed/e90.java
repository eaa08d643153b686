package unnamed;

/** Attaches a completer to work that finishes later; returns a tag for the work. */
public interface e90 {
    Object h(CallbackCompleter completer);
}
