package unnamed;

/** Marks the desktop notes widget, whose presence makes the launcher refresh its widgets on start. */
public final class NotesWidget {
}
