/*
 * Holds a required payload, a priority and an optional productData as a final value type whose
 * equality, hash and text form cover all three fields.
 */
package unnamed;

public final class Event {
    public final Object payload;
    public final EventSource priority;
    public final ProductData productData;

    /**
     * Only payload is checked for null. If Errors.fail returns, throw null raises a
     * NullPointerException, so no Event is created.
     */
    public Event(Object payload, EventSource priority, ProductData productData) {
        if (payload == null) {
            Errors.fail("Null payload");
            throw null;
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event other = (Event) obj;
            if (this.payload.equals(other.payload)) {
                EventSource otherPriority = other.priority;
                if (this.priority.equals(otherPriority)) {
                    ProductData otherProductData = other.productData;
                    ProductData currentProductData = this.productData;
                    // productData matches only when both sides are null or the two values are
                    // equal.
                    if (currentProductData == null) {
                        if (otherProductData == null) {
                            equal = true;
                        }
                    } else if (currentProductData.equals(otherProductData)) {
                        equal = true;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // code and eventContext are always null and contribute 0
        int hash = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        int productDataHash = 0;
        if (productData != null) {
            productDataHash = productData.hashCode();
        }
        // A null productData contributes 0, and the result is then multiplied by 1000003 once
        // more.
        return (productDataHash ^ hash) * 1000003;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + String.valueOf(this.payload) + ", priority=" + String.valueOf(this.priority) + ", productData=" + String.valueOf(this.productData) + ", eventContext=null}";
    }
}
