package unnamed;

import java.util.List;

/** Told the purchases that a query of the store found, with the query's result. */
public interface a95 {
    void d(BillingResult result, List purchases);
}
