/*
 * Lets a caller ask whether an item may be selected, and set its selected state.
 */
package unnamed;

public interface SelectionListener {
    boolean canSelect(ItemModel item);
    void setSelected(ItemModel item, boolean selected);
}
