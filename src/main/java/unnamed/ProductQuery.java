package unnamed;

/** Billing stand-in: a product to ask the store about, by id and type. */
public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(ComputeHolder builder) {
        this.productId = (String) builder.first;
        this.productType = (String) builder.second;
    }
}
