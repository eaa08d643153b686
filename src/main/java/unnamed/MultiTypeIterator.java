/*
 * Iterates one of several sources through a single class, and type selects the cast and the rules
 * in every method. index is the shared cursor. It counts up from 0 for arrays, lists and view
 * groups. For type 2 it counts down from the descriptor's element count, yet still yields elements
 * from position 0 upward. The array forms call VisualTransformation.j when past the end, and the
 * list form calls IteratorErrors.w; if that call returns, next yields null without advancing. The
 * ViewGroup form throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.markers.KMutableIterator;

/**
 * One iterator serves several sources, chosen by type. 0 is Kotlin's AbstractList, 1 is Object[],
 * and 2 is ElementsDescriptor, counted down. 3 to 6 are byte, int, long and short arrays, boxed per
 * element. Any other value means a ViewGroup's children. Only the ViewGroup form supports remove.
 */
public class MultiTypeIterator implements Iterator, KMutableIterator {
    /**
     * Fixed at construction. Values 3 to 6 need the matching primitive array as the source.
     */
    public final byte type;
    public final Object source;
    /**
     * The next position for the count-up forms, and the number of elements left for type 2.
     */
    public int index;
    
    public MultiTypeIterator(Object[] source) {
        this.type = 1;
        // getClass() dereferences source, so a null array fails here rather than later in hasNext.
        source.getClass();
        this.source = source;
    }

    public MultiTypeIterator(ElementsDescriptor sd) {
        this.type = 2;
        this.source = sd;
        // Starting at the element count makes hasNext false at once for an empty descriptor.
        this.index = sd.f();
    }

    public MultiTypeIterator(Object source, byte type) {
        this.type = type;
        this.source = source;
    }

    public final boolean hasNext() {
        byte type = this.type;
        Object source = this.source;
        switch (type) {
            case 1: return this.index < ((Object[]) source).length;
            case 2: return this.index > 0;
            case 3: return this.index < ((byte[]) source).length;
            case 4: return this.index < ((int[]) source).length;
            case 5: return this.index < ((long[]) source).length;
            case 6: return this.index < ((short[]) source).length;
            // The child count is read on every call, so adding or removing children during
            // iteration moves the bound.
            default: return this.index < ((ViewGroup) source).getChildCount();
            case 0: return this.index < ((AbstractList) source).getSize();
        }
    }

    public final Object next() {
        byte type = this.type;
        Object source = this.source;
        switch (type) {
            case 1: {
                Object o;
                try {
                    // The post-increment takes effect before the access throws, which is why the
                    // catch steps index back.
                    o = ((Object[]) source)[this.index++];
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    VisualTransformation.j(e.getMessage());
                    o = null;
                }
                return o;
            }
            case 2: {
                ElementsDescriptor sd = (ElementsDescriptor) source;
                // Example with 3 elements: index goes 3, 2, 1, giving j(0), j(1), j(2) in order.
                // This branch does not call hasNext.
                int index = sd.f() - this.index--;
                return sd.j(index);
            }
            case 3: {
                Object o;
                int n = this.index;
                // The bound is checked before advancing, so a failed call leaves index unchanged.
                // The int, long and short cases below follow the same pattern with UInt, ULong and
                // UShort.
                if (n < ((byte[]) source).length) {
                    this.index = n + 1;
                    byte b = ((byte[]) source)[n];
                    o = new UByte(b);
                } else {
                    String s2 = String.valueOf(n);
                    VisualTransformation.j(s2);
                    o = null;
                }
                return o;
            }
            case 4: {
                Object o;
                int n = this.index;
                if (n < ((int[]) source).length) {
                    this.index = n + 1;
                    int n2 = ((int[]) source)[n];
                    o = new UInt(n2);
                } else {
                    String s3 = String.valueOf(n);
                    VisualTransformation.j(s3);
                    o = null;
                }
                return o;
            }
            case 5: {
                Object o;
                int n = this.index;
                if (n < ((long[]) source).length) {
                    this.index = n + 1;
                    long l = ((long[]) source)[n];
                    o = new ULong(l);
                } else {
                    String s4 = String.valueOf(n);
                    VisualTransformation.j(s4);
                    o = null;
                }
                return o;
            }
            case 6: {
                Object o;
                int n = this.index;
                if (n < ((short[]) source).length) {
                    this.index = n + 1;
                    short s5 = ((short[]) source)[n];
                    o = new UShort(s5);
                } else {
                    String s6 = String.valueOf(n);
                    VisualTransformation.j(s6);
                    o = null;
                }
                return o;
            }
            default: {
                ViewGroup vg = (ViewGroup) source;
                // getChildAt returns null for an index out of range. index has already advanced
                // when the exception is thrown.
                View child = vg.getChildAt(this.index++);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                return child;
            }
            case 0: {
                Object o;
                // At the end, IteratorErrors.w() is called and null is returned without advancing.
                if (this.hasNext()) {
                    int n2 = this.index++;
                    o = ((AbstractList) source).get(n2);
                } else {
                    o = null;
                    IteratorErrors.w();
                }
                return o;
            }
        }
    }

    public final void remove() {
        // Every form except the ViewGroup one rejects removal.
        switch (this.type) {
            case 1: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 2: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 3: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 4: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 5: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 6: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                ViewGroup vg = (ViewGroup) this.source;
                // Removes the child returned by the last next and steps index back so the
                // following child is not skipped. Each remove therefore needs a next call since
                // the previous remove.
                vg.removeViewAt(--this.index);
                return;
            }
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
}
