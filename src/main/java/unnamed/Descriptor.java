/*
 * Value holder that pairs a fixed tag, number and index with a growable item list and a label.
 */
package unnamed;

import java.util.ArrayList;

public final class Descriptor {
    public final byte tag;
    public final int number;
    public final int index;

    public Descriptor(int tag, int number, int index) {
        // The cast keeps only the low 8 bits, so 200 is stored as -56.
        this.tag = (byte) tag;
        this.number = number;
        this.index = index;
    }

    public final ArrayList items = new ArrayList();
    /** The group's title, as shown above its widgets. */
    public String labelStr;
}
