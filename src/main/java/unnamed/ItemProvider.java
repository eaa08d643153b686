package unnamed;

/** Gives a lazy list its items: how many, each one's key and index, and each one's content. */
public interface ItemProvider {
    int getItemCount();

    Object getKey(int index);

    void renderItem(int index, Object key, ComposeScope composer, int changedBits);

    int getIndex(Object key);
}
