package unnamed;

import java.util.ArrayList;

/** Everything a purchase flow is started with: the products, their update parameters and purchases. */
public final class PurchaseParams {
    public final byte kind;
    public boolean hasPackageName;
    public ParamsHolder updateParams;
    public ArrayList purchases;
    public ItemList products;

    public PurchaseParams(byte kind) {
        this.kind = kind;
    }
}
