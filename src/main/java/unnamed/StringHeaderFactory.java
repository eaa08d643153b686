/*
 * Immutable wrapper around one string whose equality, hash code and text form all come from that
 * string, so equal strings give equal, interchangeable keys.
 */
package unnamed;

public final class StringHeaderFactory {
  public final String value;

  public StringHeaderFactory(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof StringHeaderFactory) {
      return this.value.equals(((StringHeaderFactory) other).value);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public final String toString() {
    return GridMath.appendAndBuild(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
  }
}
