/*
 * Single-method contract for objects that attach to another Attachable given as the session.
 */
package unnamed;

public interface Attachable {
    void attach(Attachable session);
}
