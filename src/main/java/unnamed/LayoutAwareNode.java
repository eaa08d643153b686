package unnamed;

/** A modifier node told when its layout coordinates change. */
public interface LayoutAwareNode extends Listener {

    void notifyChanged(Object coordinates);
}
