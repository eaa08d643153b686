package unnamed;

/** A misuse of a fragment that strict checks report: the fragment, and what was done. */
public class NamedItem extends RuntimeException {
    public final BaseFragment owner;

    public NamedItem(BaseFragment owner, String message) {
        super(message);
        this.owner = owner;
    }
}
