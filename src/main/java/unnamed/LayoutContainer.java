package unnamed;

/** The widget that holds the others of a constraint layout, and how many chains run across it each way. */
public class LayoutContainer extends LayoutWidget {
    public int horizontalChainCount;
    public int verticalChainCount;
}
