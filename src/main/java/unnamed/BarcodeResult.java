package unnamed;

/** A result of the barcode scanner that its providers hand out. */
public interface BarcodeResult {
}
