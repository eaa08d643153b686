package unnamed;

/** Attaches a completer to work that finishes later; returns a tag for the work. */
public interface CompleterResolver {
    Object h(CallbackCompleter completer);
}
