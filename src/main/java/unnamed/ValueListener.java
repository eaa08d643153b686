/*
 * Callback for a colour value, a selected index, and a hue change at an index.
 */
package unnamed;

public interface ValueListener {

    void onValue(int color);

    void onSelect(int index);

    void onChange(int index,float hue);

}
