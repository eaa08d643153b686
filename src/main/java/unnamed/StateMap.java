package unnamed;

import java.util.HashMap;

/** The variables of a running script, by name; clone copies them so a run can be undone. */
public final class StateMap extends HashMap<String, Object> {
    @Override
    public StateMap clone() {
        StateMap copy = new StateMap();
        copy.putAll(this);
        return copy;
    }
}
