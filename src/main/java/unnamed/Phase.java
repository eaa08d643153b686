/*
 * Two-step contract with a prepare step and a release step.
 */
package unnamed;

public interface Phase {
    void prepare();
    void release();
}
