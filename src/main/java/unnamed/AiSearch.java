package unnamed;

/** A board game's move search for the phone's side; BoardGameView runs it on a worker thread. */
public interface AiSearch {

    /** The chosen move, in the game's own encoding; -1 when there is none. */
    int search();
}
