package unnamed;

/** Told when the start menu's index rail picks a letter or clears its pick. */
public interface RailListener {
}
