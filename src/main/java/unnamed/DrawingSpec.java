package unnamed;

/** How a text field draws its selection handles; isEnabled says whether it draws them. */
public interface DrawingSpec {
    boolean isEnabled();
}
