/*
 * Describes an element by its type name, value kind and per-index names, flags, annotation lists
 * and child descriptors; by default it has no annotations and is neither inline nor nullable.
 */
package unnamed;

import java.util.List;

public interface ElementMetadata {
   String getTypeName();

   default List getAnnotations() {
      return EmptyList.INSTANCE;
   }

   SerialKind getValueType();

   default boolean isInline() {
      return false;
   }

   boolean isFlagSet(int index);

   default boolean isNullable() {
      return false;
   }

   int indexOf(String name);

   int getSize();

   String getNameAt(int index);

   List getElementsAt(int index);

   ElementMetadata getChildAt(int index);
}
