package unnamed;

import org.json.JSONObject;

/** One product of a purchase: its details, as the store sent them. */
public final class ProductParams {
    /** A product's details as JSON. */
    public static final class Details {
        public final JSONObject json;

        public Details(JSONObject json) {
            this.json = json;
        }
    }

    public final Details details;

    public ProductParams(Details details) {
        this.details = details;
    }
}
