/*
 * Adds nothing to NamedItem; passes owner and name straight through.
 */
package unnamed;

public final class NamedSource extends NamedItem {
   public NamedSource(BaseFragment owner, String name) {
      super(owner, name);
   }
}
