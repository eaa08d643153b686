/*
 * Provides a read-only Collection base whose every mutator throws UnsupportedOperationException in
 * every mode. Copying to arrays is left to subclass hooks. The mode byte picks between two hook
 * families: mode 0 uses backingArray, endOffset and writeElements, and any other mode uses the Alt
 * variants. Both families share startOffset. toArray and spliterator derive everything from
 * size(), iterator() and these hooks, so a subclass must keep size() equal to the number of
 * elements its write method stores.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableArrayCollection extends AbstractCollection implements Serializable {

  /**
   * Set once in the constructor. 0 selects the plain hooks and any other value selects the Alt
   * hooks.
   */
  public final byte mode;

  /**
   * Both empty arrays have length 0, so toArray(Object[]) always takes its too-small path. It then
   * either copies a backing range or allocates a fresh Object[] of exactly size() slots.
   */
  @Override
  public final Object[] toArray() {
    switch (mode) {
      case 0: {
        return this.toArray(EMPTY_ARRAY);
      }
      case 1: {
        return this.toArray(EMPTY_ARRAY_ALT);
      }
      default: {
        return this.toArray(EMPTY_ARRAY_ALT);
      }
    }
  }

  public ImmutableArrayCollection(byte i) {
    super();
      this.mode = i;
  }

  /**
   * Used by toArray(Object[]) when mode is not 0. It must store the elements into the given array
   * starting at index 0, which is at least size() long. The returned int is ignored there.
   */
  public abstract int writeElementsAlt(Object[] array);

  @Override
  public final boolean add(Object e) {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public final boolean addAll(Collection c) {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  /**
   * Only reached from toArray when backingArrayAlt returns non-null. A subclass that supplies an
   * alternate backing array must also override this, or copying will throw.
   */
  public int endOffsetAlt() {
        throw new UnsupportedOperationException();
    }

  @Override
  public final void clear() {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  /**
   * Returning null means no shared array exists, so toArray falls back to allocating and calling
   * writeElements. A non-null array must hold the elements between startOffset and endOffset.
   */
  public Object[] backingArray() {
    return null;
  }

  /**
   * Shared by both modes and called only when a backing array is returned. It throws unless
   * overridden, so any subclass with a backing array must define it.
   */
  public int startOffset() {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public int endOffset() {
        throw new UnsupportedOperationException();
    }

  public Object[] backingArrayAlt() {
    return null;
  }

  /**
   * Mode 0 counterpart of writeElementsAlt, with the same contract of filling from index 0.
   */
  public abstract int writeElements(Object[] array);

  @Override
  public final boolean remove(Object o) {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public final boolean removeAll(Collection c) {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public final boolean retainAll(Collection c) {
    switch (mode) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      case 1: {
        throw new UnsupportedOperationException();
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  /**
   * Spliterators.spliterator(Collection, int) takes its size from size() and its elements from
   * iterator(), so it matches whatever the subclass reports. The flags are identical in every
   * mode.
   */
  @Override
  public final Spliterator spliterator() {
    switch (mode) {
      case 0: {
        return Spliterators.spliterator(this, 1296);
      }
      case 1: {
        return Spliterators.spliterator(this, 1296);
      }
      default: {
        return Spliterators.spliterator(this, 1296);
      }
    }
  }

  @Override
  public final Object[] toArray(Object[] o) {
    switch (mode) {
      case 0: {
        Object[] result;
        // Dereferences the argument so that a null array fails with NullPointerException before
        // any work is done.
        o.getClass();
        int size = this.size();
        int length = o.length;
        // When the caller's array is too short, a backing array is copied directly into a new
        // array of the caller's array class. For example, startOffset 2 and endOffset 5 produce a
        // 3-element result.
        if (length < size) {
          Object[] backing = this.backingArray();
          if (backing != null) {
            return Arrays.copyOfRange(backing, this.startOffset(), this.endOffset(), o.getClass());
          }
          // Truncating to length 0 first means the copy below starts from no elements and is
          // padded with nulls up to size. It keeps the caller's component type without carrying
          // over the caller's contents.
          if (length != 0) {
            o = Arrays.copyOf(o, 0);
          }
          result = Arrays.copyOf(o, size);
        } else {
          result = o;
          // The slot right after the last element is nulled, following the Collection.toArray
          // contract. For example, with size 3 and length 5, elements go to 0..2, index 3 becomes
          // null and index 4 is left as it was.
          if (length > size) {
            o[size] = null;
            result = o;
          }
        }
        // writeElements fills the result in both the reused and the freshly allocated case.
        this.writeElements(result);
        return result;
      }
      // Every non-zero mode lands here and mirrors the branch above with the Alt hooks.
      default: {
        Object[] result;
        o.getClass();
        int size = this.size();
        int length = o.length;
        if (length < size) {
          Object[] backing = this.backingArrayAlt();
          if (backing != null) {
            return Arrays.copyOfRange(backing, this.startOffset(), this.endOffsetAlt(), o.getClass());
          }
          if (length != 0) {
            o = Arrays.copyOf(o, 0);
          }
          result = Arrays.copyOf(o, size);
        } else {
          result = o;
          if (length > size) {
            o[size] = null;
            result = o;
          }
        }
        this.writeElementsAlt(result);
        return result;
      }
    }
  }

  /**
   * Two separate zero-length arrays, one used by toArray() in mode 0 and the other in every other
   * mode.
   */
  public static final Object[] EMPTY_ARRAY = new Object[0];

  public static final Object[] EMPTY_ARRAY_ALT = new Object[0];

}
