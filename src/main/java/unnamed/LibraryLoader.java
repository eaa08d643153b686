/*
 * Runs RuntimeSetup.ensureReady once, when this class is first initialised.
 */
package unnamed;

public final class LibraryLoader implements LoadableComponent {
  static {
    RuntimeSetup.ensureReady();
  }
}
