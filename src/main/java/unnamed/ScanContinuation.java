package unnamed;

/** Starts a barcode scan once the scanner module's availability (ModuleAvailability) is known. */
public interface ScanContinuation {
    Task2 scanBarcode(Object availability);
}
