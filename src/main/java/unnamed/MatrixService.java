package unnamed;

import java.io.IOException;
import java.util.function.BiConsumer;

/** Downloads for the unit converter. */
public final class MatrixService {
    private MatrixService() {
    }

    /**
     * Fetches and parses the currency rates on the calling thread, then hands the callback the
     * rates, or null and why they could not be had.
     */
    public static void downloadCurrencyRates(BiConsumer<LauncherDataStore, Exception> callback) {
        LauncherDataStore rates = null;
        Exception failure = null;
        try {
            rates = LauncherDataStore.parseRates(LauncherDataStore.fetchRatesJson());
            if (rates == null) {
                failure = new IOException("Unreadable rates");
            }
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        callback.accept(rates, failure);
    }
}
