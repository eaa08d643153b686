package unnamed;

import java.util.ArrayList;

/** Request headers being built: names and values in order, a name possibly repeated. */
public final class HeaderList {

    public final ArrayList<String> namesAndValues = new ArrayList<>(20);
    public final byte kind;

    public HeaderList(byte kind) {
        this.kind = kind;
    }

    public void add(String name, String value) {
        this.namesAndValues.add(name);
        this.namesAndValues.add(value.trim());
    }

    /** Drops every value of the name, matched ignoring case. */
    public void removeAll(String name) {
        for (int i = 0; i < this.namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(this.namesAndValues.get(i))) {
                this.namesAndValues.remove(i);
                this.namesAndValues.remove(i);
                i -= 2;
            }
        }
    }
}
