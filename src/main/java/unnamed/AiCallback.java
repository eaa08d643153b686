package unnamed;

/** Receives the phone's move on the main thread once an AiSearch has finished. */
public interface AiCallback {

    void onMove(int move);
}
