/*
 * Value type that pairs a label and a hint with a CollectionPredicate stored as url. equals,
 * hashCode and toString all use exactly these three fields.
 */
package unnamed;

public final class NetworkOption {

    public final String label;
    public final String hint;
    public final CollectionPredicate url;

    public NetworkOption(CollectionPredicate collectionPredicate, String str, String str2) {
        this.label = str;
        this.hint = str2;
        this.url = collectionPredicate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkOption)) {
            return false;
        }
        NetworkOption network = (NetworkOption) obj;
        // Each field is compared with equals on this object's side, so a null label, hint or url
        // here throws NullPointerException, while a null on the other side just returns false.
        if (!this.label.equals(network.label) || !this.hint.equals(network.hint) || !this.url.equals(network.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the label's hash times 31, folds in the hint through FileNames.combineHash,
        // then adds the url's hash. It must keep using the same three fields as equals.
        return this.url.hashCode() + FileNames.combineHash(this.hint, this.label.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Network(label=");
        sb.append(this.label);
        sb.append(", hint=");
        sb.append(this.hint);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }
}
