/*
 * Gives MapSource access to a LinkedHashMap. The constructor passes the map to AbstractMapBase,
 * and getMap returns the inherited map field.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapBackedCollection extends AbstractMapBase implements MapSource {
  @Override
  public final Object getMap() {
    return map;
  }

  public MapBackedCollection(LinkedHashMap linkedHashMap) {
    super(linkedHashMap);
	}
}
