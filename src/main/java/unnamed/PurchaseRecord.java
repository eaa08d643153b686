package unnamed;

import java.util.List;

/** A purchase: its products and its state (1 purchased, 2 pending). */
public final class PurchaseRecord {
    public final List<String> products;
    public final int state;

    public PurchaseRecord(List<String> products, int state) {
        this.products = products;
        this.state = state;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getState() {
        return state;
    }
}
