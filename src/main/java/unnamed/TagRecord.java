/*
 * Holds an id, a name and a set of tags in final fields, with no behavior.
 */
package unnamed;

import java.util.HashSet;

public final class TagRecord {
  public final Long id;
  public final String name;
  public final HashSet tags;

  public TagRecord(Long id, String name, HashSet tags) {
    this.id = id;
    this.name = name;
    this.tags = tags;
  }
}
