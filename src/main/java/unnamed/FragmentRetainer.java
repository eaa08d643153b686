package unnamed;

import java.util.HashMap;

/** The fragments kept across configuration changes, by their id. */
public final class FragmentRetainer {

    public final HashMap<String, FragmentRecord> retained = new HashMap<>();

    public void add(FragmentRecord fragment) {
        this.retained.put(fragment.who, fragment);
    }

    public void remove(FragmentRecord fragment) {
        this.retained.remove(fragment.who);
    }
}
