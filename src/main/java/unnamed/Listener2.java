/*
 * One callback, onCompleted(), taking no arguments and returning nothing.
 */
package unnamed;

public interface Listener2 {
    void onCompleted();
}
