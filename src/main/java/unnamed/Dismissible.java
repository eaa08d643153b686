/*
 * Single-method interface for objects that can be dismissed through dismiss().
 */
package unnamed;

public interface Dismissible {
    void dismiss();
}
