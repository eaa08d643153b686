/*
 * Declares one raw-typed iterator factory method for implementers to supply.
 */
package unnamed;

import java.util.Iterator;

public interface CustomIterable {
  Iterator iterator();
}
