package unnamed;

/**
 * The parameters of a drawing layer as a block fills them in: the shape (block) with the size
 * (paint), layout direction (compositionStrategy) and density (blendMode) that its outline is made
 * for, whether the layer clips to it, and the outline made from them (binder).
 */
public final class Spec {
    /** A shape that makes its outline for a size, layout direction and density. */
    public interface Block {
        ViewBinder createBinder(long size, Object layoutDirection, Object density);
    }

    /** The plain rectangle that fills the whole size. */
    public static final Block RECTANGLE = (size, layoutDirection, density) ->
            new ViewBinder(new Bounds(0f, 0f, (int) (size >> 32), (int) size));

    public Block block = RECTANGLE;
    public boolean clipped;
    public long paint;
    public Object compositionStrategy;
    public Object blendMode;
    public ViewBinder binder;
}
