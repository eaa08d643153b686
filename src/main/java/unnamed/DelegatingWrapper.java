/*
 * Passes its target straight to WrapperBase and adds no behaviour.
 */
package unnamed;

public final class DelegatingWrapper extends WrapperBase {

  public DelegatingWrapper(WrappedTarget target) {
    super(target);
  }
}
