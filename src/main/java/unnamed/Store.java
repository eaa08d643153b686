package unnamed;

import java.util.ArrayList;

/** Stand-in for the ads SDK's signal message: the signal values put in it, in order. */
public class Store {
    public final ArrayList<String> values = new ArrayList<>();

    public void put(String value) {
        values.add(value);
    }
}
