package unnamed;

/**
 * Builds a BillingResult: b is the response code and c the debug message.
 */
public class i10 {
    public int b;
    public String c;
}
