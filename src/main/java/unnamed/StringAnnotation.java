/*
 * Wraps one string as an Annotation2 value; equality and hash code depend only on that string, and
 * toString renders StringAnnotation(value=...).
 */
package unnamed;

public final class StringAnnotation implements Annotation2 {

    public final String value;

    public StringAnnotation(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof StringAnnotation) && value.equals(((StringAnnotation) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatter.join("StringAnnotation(value=", value, ")");
    }
}
