/*
 * Array-backed list whose first size slots of elements hold the items, with capacity growing when
 * the array is full. Every mutator calls checkMutable first, index access goes through checkIndex,
 * and both structural changes and set bump modCount. EMPTY_LIST shares a zero-length array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class PackedList extends AbstractPackedList implements RandomAccess {

  public static final Object[] EMPTY_ARRAY = new Object[0];
  
  public static final PackedList EMPTY_LIST = new PackedList(EMPTY_ARRAY, 0, false);

  public Object[] elements;

  public int size;

  public PackedList(final Object[] elements, final int size, final boolean immutable) {
    super(immutable);
    this.elements = elements;
    this.size = size;
  }

  @Override
  public ProtoList copyPrefix(final int size) {
    if (size < this.size) {
      ErrorLogger.fail();
      return null;
    }
    else {
      return new PackedList(size == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, size), this.size, true);
    }
  }

  @Override
  public void add(final int index, final Object element) {
    checkMutable();
    // Insertion allows index == size, which appends; reads accept only 0 to size - 1.
    if(index < 0 || index > size) {
      Preconditions2.fail(ConcatHelper.concat(size, index, (byte) 13, "Index:", ", Size:"));
      return;
    }
    final int size_ = size;
    final int index_ = index + 1;
    // With spare capacity the tail shifts right in place; for example, size 3 and index 1 moves
    // slots 1..2 to 2..3, freeing slot 1.
    if(size_ < elements.length)
      System.arraycopy(elements,  index, elements, index_, size_ - index);
    else {
      // When the array is full, the items before and after index are copied into a larger array
      // with a one-slot gap at index.
      Object[] elements_ = new Object[ProtoRegistry.newCapacity(elements.length, 3, 2, 1, 10)];
      System.arraycopy(elements, 0, elements_, 0, index);
      System.arraycopy(elements, index, elements_, index_, size - index);
      this.elements = elements_;
    }
    elements[index] = element;
    ++size;
    ++modCount;
  }
  
  public void checkIndex(final int index) {
    if(index < 0 || index >= size)
      Preconditions2.fail(ConcatHelper.concat(size, index, (byte) 13, "Index:", ", Size:"));
  }
  
  @Override
  public boolean add(final Object element) {
    checkMutable();
    final int size = this.size;
    final Object[] elements = this.elements;
    final int length = elements.length;
    // Grows only when every slot is used, so the write below always has room.
    if(size == length) {
      this.elements = Arrays.copyOf(this.elements, ProtoRegistry.newCapacity(length, 3, 2, 1, 10));
    }
    this.elements[size] = element;
    ++this.size;
    ++modCount;
    return true;
  }

  @Override
  public Object get(final int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public int hashCode() {
    int result = 1;
    final int size = this.size;
    for (int i = 0; i < size; i++) {
      result = 31 * result + this.elements[i].hashCode();
    }
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Lists without random access fall back to the inherited comparison; random-access lists are
    // compared by index after a size check, and another PackedList's array is read directly.
    if (obj instanceof List == false) {
      return false;
    }
    if (obj instanceof RandomAccess == false) {
      return super.equals(obj);
    }
    final List<?> objList = (List<?>)obj;
    final int size = this.size;
    if (size != objList.size()) {
      return false;
    }
    if (obj instanceof PackedList == false) {
      for (int i = 0; i < size; i++) {
        if (elements[i].equals(objList.get(i)) == false) {
          return false;
        }
      }
      return true;
    }
    final PackedList packedObjList = (PackedList)obj;
    for (int i = 0; i < size; i++) {
      if (elements[i].equals(packedObjList.elements[i]) == false) {
        return false;
      }
    }
    return true;
  }
  

  @Override
  public Object remove(final int index) {
    checkMutable();
    checkIndex(index);
    Object oldObj = elements[index];
    final int size = this.size;
    // Removing the last item needs no shift; otherwise every later item moves left one slot.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    --this.size;
    ++modCount;
    return oldObj;
  }
  
  @Override
  public Object set(final int index, final Object obj) {
    checkMutable();
    checkIndex(index);
    final Object[] elements = this.elements;
    final Object oldObj = elements[index];
    elements[index] = obj;
    ++modCount;
    return oldObj;
  }

  @Override
  public int size() {
    return size;
  }
}
