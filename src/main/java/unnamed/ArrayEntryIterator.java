/*
 * Hands out one slot pair from the inherited elements array per call, with keys in even slots and
 * each key's value in the slot after it. The inherited index field is the only cursor and moves
 * two slots per call in every mode.
 */
package unnamed;

// Walks a flat key/value array: mode 0 yields entries, mode 1 keys, any other mode values.
public final class ArrayEntryIterator extends ArrayBackedIterator {
  public final byte rootView;

  public ArrayEntryIterator(byte i) {
    super();
    this.rootView = i;
  }

  @Override
  public final Object next() {
    switch (rootView) {
      case 0: {
        int keyIndex = this.index;
        this.index++;
        Object key = this.elements[keyIndex];
        int valueIndex = this.index;
        this.index++;
        // Both reads bump index by one, so an entry also uses two slots. For example, index 4
        // reads the key at 4 and the value at 5, and leaves index at 6.
        return new ImmutableEntry(key, this.elements[valueIndex], (byte) 0);
      }
      case 1: {
        int v;
        v = this.index;
        this.index += 2;
        return this.elements[v];
      }
      default: {
        int v;
        v = this.index;
        this.index += 2;
        return this.elements[v + 1];
      }
    }
  }
}
