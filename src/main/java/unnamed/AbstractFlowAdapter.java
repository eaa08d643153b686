/*
 * Abstract base that joins the BarcodeResult and ResultProvider interfaces and adds no members of
 * its own.
 */
package unnamed;

public abstract class AbstractFlowAdapter implements BarcodeResult, ResultProvider {
}
