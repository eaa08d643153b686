/*
 * Immutable triple linking a key class and a value class to the TypeConverter given for them; the
 * constructor only stores the three references.
 */
package unnamed;

public final class TypeAdapterBinding {
   public final Class keyClass;
   public final Class valueClass;
   public final TypeConverter converter;

   public TypeAdapterBinding(Class keyClass, Class valueClass, TypeConverter converter) {
      this.keyClass = keyClass;
      this.valueClass = valueClass;
      this.converter = converter;
   }
}
