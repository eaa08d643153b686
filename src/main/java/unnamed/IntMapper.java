/*
 * Declares a forward index mapping and a separate reverse one.
 */
package unnamed;

public interface IntMapper {

    int mapForward(int index);

    int mapInverse(int mappedIndex);
}
