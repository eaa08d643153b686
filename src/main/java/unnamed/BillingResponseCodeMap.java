package unnamed;

import java.util.HashMap;

/**
 * The billing response codes, each mapped to its name.
 */
public class BillingResponseCodeMap extends HashMap<Integer, BillingResponseCode> {
}
