package unnamed;

/** Marks the desktop music widget, whose presence makes the launcher refresh its widgets on start. */
public final class MusicWidget {
}
