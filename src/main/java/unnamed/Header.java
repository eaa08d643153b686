/*
 * Immutable name and value pair with value-based equality, a hash code and a bracketed string
 * form.
 */
package unnamed;

import android.text.TextUtils;

public final class Header {

    public final String name;
    public final String value;


    /* Constructor */
    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }


    /**
     * Returns true if {@code o} is a {@link Header} with an equal name and value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Header header = (Header) o;
        // TextUtils.equals counts two nulls as equal, so equality is checked per field.
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }



    @Override
    public final int hashCode() {
        // Hash is the name hash times 31 plus the value hash; for name hash 2 and value hash 5 the
        // result is 67.
        int result = name.hashCode() * 31;
        return value.hashCode() + result;
    }


    @Override
    public final String toString() {
        // Builds text such as Header[name=a,value=b]; the value and the closing bracket go through
        // GridMath.appendField.
        return GridMath.appendField(new StringBuilder("Header[name=").append(name).append(",value="), value, "]");
    }
}
