/*
 * A single-method supplier of a BarcodeResult to callers.
 */
package unnamed;

public interface ResultProvider {
    BarcodeResult getResult();
}
