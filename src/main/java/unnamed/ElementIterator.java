/*
 * Iterates over one of three sources chosen by kind. Kind 0 yields the string forms of the indices
 * of a StringWrapper's text, kind 1 yields each character of that text as a one-character
 * StringWrapper, and any other kind yields the elements of an ElementList. hasNext and next share
 * the index cursor, which starts at zero and advances by one per returned element.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator {
    public final Object source;
    public int index;
    public final byte kind;

    public ElementIterator(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((StringWrapper) source).value.length();
            case 1:
                return index < ((StringWrapper) source).value.length();
            default:
                return index < ((ElementList) source).size();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (index < ((StringWrapper) source).value.length()) {
                    int c = index;
                    index = c + 1;
                    // For the text "ab" this yields "0" and then "1", not the characters.
                    return new StringWrapper(String.valueOf(c));
                }
                break;
            case 1:
                if (index < ((StringWrapper) source).value.length()) {
                    char component = ((StringWrapper) source).value.charAt(index);
                    index++;
                    return new StringWrapper(String.valueOf(component));
                }
                break;
            default:
                if (index < ((ElementList) source).size()) {
                    int c = index;
                    index = c + 1;
                    return ((ElementList) source).get(c);
                }
                // Past the end, an ElementList source goes through ErrorHelper.fail with the index
                // in its message, while the two string kinds break out to throwNoSuchElement.
                ErrorHelper.fail(PrefsUtil.concat(index, "Out of bounds index: ", new StringBuilder(String.valueOf(index).length() + 21)));
                return null;
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }
}
