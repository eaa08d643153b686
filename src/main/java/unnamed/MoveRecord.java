package unnamed;

/** One move of an online match: the seat (1-based) that made it and the move text ("out" when the seat left). */
public final class MoveRecord {

    public final int seat;
    public final String move;

    public MoveRecord(int seat, String move) {
        this.seat = seat;
        this.move = move;
    }
}
