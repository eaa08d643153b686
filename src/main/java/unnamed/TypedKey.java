/*
 * Defines a named, typed key with required and repeated flags. The constructor accepts only
 * identifiers that start with an ASCII letter and continue with letters, digits or underscores. It
 * also derives a 64-bit mask with at most five set bits from the object's identity hash.
 * forEachItem passes each element through visitItem, which hands it to the visitor together with
 * the identifier. toString renders the key as class/identifier[type].
 */
package unnamed;

import java.util.Iterator;

public class TypedKey {
    public final String identifier;
    public final Class type;
    public final boolean required;
    public final boolean repeated;
    public final long bloomMask;

    public TypedKey(String id, Class type, boolean req, boolean repeated) {
        char c;
        // An empty id fails here with StringIndexOutOfBoundsException before any validation
        // message.
        c = id.charAt(0);

        // 65 to 90 are 'A' to 'Z' and 97 to 122 are 'a' to 'z', so ids such as "_x" or "1a" are
        // refused.
        if (!((c >= 65 && c <= 90) || (c >= 97 && c <= 122))) {
            Logger2.argumentError("identifier must start with an ASCII letter: " + id);
            // If argumentError returns, throw null raises a NullPointerException, so the
            // constructor never completes for a bad id.
            throw null;
        }

        for (int i = 1; i < id.length(); ++i) {
            c = id.charAt(i);

            if (!((c >= 97 && c <= 122) || (c >= 65 && c <= 90) || (c >= 48 && c <= 57) || c == '_')) {
                Logger2.argumentError("identifier must contain only ASCII letters, digits or underscore: " + id);
                throw null;
            }
        }

        this.identifier = id;
        this.type = type;
        this.required = req;
        this.repeated = repeated;
        // one bit for each of five 6-bit slices of the identity hash
        long identity = System.identityHashCode(this);
        // Example: an identity of 65 gives the slices 1, 1, 0, 0 and 0, so bits 1 and 0 are set
        // and the mask is 3. When slices repeat, fewer than five bits are set.
        long l = 0L;
        for (int i = 0; i < 5; ++i) {
            l |= 1L << ((int) (identity & 63));
            identity = identity >>> 6;
        }
        this.bloomMask = l;
    }

    public void forEachItem(Iterator iterator, Visitor visitor) {
        while (iterator.hasNext()) {
            visitItem(iterator.next(), visitor);
        }
    }

    /**
     * forEachItem routes every element through this method, so overriding it changes both single
     * and bulk visits.
     */
    public void visitItem(Object obj, Visitor visitor) {
        visitor.visit(obj, this.identifier);
    }

    @Override
    public final String toString() {
        String name = getClass().getName();
        String name2 = this.type.getName();
        int length = name.length();
        int length2 = name2.length();
        String str = this.identifier;
        int length3 = str.length();
        // The capacity covers the three parts plus the '/', '[' and ']' separators, with one char
        // to spare. The result looks like "unnamed.TypedKey/id[java.lang.String]".
        StringBuilder sb = new StringBuilder(length3 + 1 + length + 1 + length2 + 1);
        sb.append(name);
        sb.append("/");
        sb.append(str);
        sb.append("[");
        sb.append(name2);
        sb.append("]");
        return sb.toString();
    }
}
