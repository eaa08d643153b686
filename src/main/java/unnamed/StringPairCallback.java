/*
 * Callback that receives an error title and an error message.
 */
package unnamed;

public interface StringPairCallback {
    void onStringPair(String errorTitle, String errorMessage);
}
