package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Runs one composition: remembered values and compared arguments are kept in slots, read in the
 * order the composition asks for them. A slot not written yet reads as EMPTY, and while slots are
 * new the composer is inserting. Groups only mark structure here; every group executes.
 */
public final class ComposerImpl {
    /** What an unwritten slot reads as. */
    public static final SentinelValue EMPTY = new SentinelValue((byte) 1);

    private final ArrayList<Object> slots = new ArrayList<>();
    private int cursor;
    public boolean inserting = true;
    public final CompositionLocalMap locals = new CompositionLocalMap();

    public Object rememberedValue() {
        Object value = cursor < slots.size() ? slots.get(cursor) : EMPTY;
        cursor++;
        return value;
    }

    /** Writes the slot that rememberedValue read last. */
    public void updateRememberedValue(Object value) {
        int at = Math.max(cursor - 1, 0);
        while (slots.size() <= at) {
            slots.add(EMPTY);
        }
        slots.set(at, value);
    }

    /** Whether value differs from what the next slot held; the slot then holds value. */
    public boolean changed(Object value) {
        Object previous = rememberedValue();
        if (previous == EMPTY || !Objects.equals(previous, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** As changed, comparing by identity. */
    public boolean changedInstance(Object value) {
        Object previous = rememberedValue();
        if (previous != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public boolean changedFloat(float value) {
        return changed(value);
    }

    /** Every group runs: nothing is skipped in this composer. */
    public boolean shouldExecute(int forced, boolean parametersChanged) {
        return true;
    }

    public boolean getDefaultsInvalid() {
        return false;
    }

    public CompositionLocalMap currentLocals() {
        return locals;
    }

    public Object consume(Object local) {
        return locals.get(local);
    }

    public void startRestartGroup(int key) {
    }

    public RecomposeScope endRestartGroup() {
        return new RecomposeScope();
    }

    public void startReplaceGroup(int key) {
    }

    public void endGroup(boolean node) {
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    public void skipToGroupEnd() {
    }

    /** A node starts: it is inserted when its slots are new. */
    public void startReusableNode() {
        inserting = cursor >= slots.size();
    }

    public void createNode(Object factory) {
    }

    public void useNode() {
    }
}
