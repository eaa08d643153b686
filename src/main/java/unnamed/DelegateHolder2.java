/*
 * Implements b8a and only carries one mutable m9a reference.
 */
package unnamed;

public final class DelegateHolder2 implements b8a {
    
    public m9a delegate;
}
