package unnamed;

/** Content laid out at a zoom; the zoom lives in its scale model. */
public class ScalableView {
    /** The zoom model; its params carry the current scale. */
    public static final class ScaleModel {
        public final ScaleParams params = new ScaleParams();
    }

    public final ScaleModel scaleModel = new ScaleModel();
    public Object layout;

    /** Lays the content out again with the given layout at the current scale. */
    public void applyLayout(Object layout) {
        this.layout = layout;
    }
}
