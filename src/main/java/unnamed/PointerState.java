package unnamed;

import java.util.List;

/**
 * One pointer event as a node sees it: the changes of the pointers that hit it, the event they
 * came in, and its phase (1 press, 2 release, 3 move, 4 enter, 5 exit), worked out from the
 * changes. It also serves as a float value that readers take with floatValue or get.
 */
public final class PointerState {
    public final List pointers;
    public final ToolHost event;
    public int phase;
    public float value;

    public PointerState(List pointers, ToolHost event) {
        this.pointers = pointers;
        this.event = event;
        this.phase = phaseOf(pointers);
    }

    /** A press when a pointer went down, a release when one went up, else a move. */
    private static int phaseOf(List pointers) {
        if (pointers == null) {
            return 3;
        }
        boolean released = false;
        for (Object pointer : pointers) {
            if (pointer instanceof PointerInputChange) {
                PointerInputChange change = (PointerInputChange) pointer;
                if (change.pressed && !change.previousPressed) {
                    return 1;
                }
                if (!change.pressed && change.previousPressed) {
                    released = true;
                }
            }
        }
        return released ? 2 : 3;
    }

    public float floatValue() {
        return value;
    }

    public float get() {
        return value;
    }
}
