package unnamed;

/**
 * The scope that a layout places its children in: each child gets its position (a packed offset,
 * x in the high 32 bits) relative to the parent. A relative placement mirrors x in a right-to-left
 * parent of width parentWidth. Layers are not kept apart: placeWithLayer and attachNode place as
 * place does.
 */
public class LayoutBuilder {
    public int parentWidth;
    public boolean rightToLeft;

    public static long pack(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    public static void placeAt(LayoutBuilder scope, LayoutNode node, long position) {
        node.packedPosition = position;
    }

    public static void place(LayoutBuilder scope, LayoutNode node, int x, int y) {
        placeAt(scope, node, pack(x, y));
    }

    /** Places a measured child, when it is a layout node. */
    public static void place(LayoutBuilder scope, Object placeable, long position) {
        if (placeable instanceof LayoutNode) {
            placeAt(scope, (LayoutNode) placeable, position);
        }
    }

    public static void placeRelativeAt(LayoutBuilder scope, LayoutNode node, long position) {
        if (scope.rightToLeft) {
            int x = scope.parentWidth - node.width - (int) (position >> 32);
            position = pack(x, (int) position);
        }
        placeAt(scope, node, position);
    }

    public static void placeRelative(LayoutBuilder scope, LayoutNode node, int x, int y) {
        placeRelativeAt(scope, node, pack(x, y));
    }

    public static void placeWithLayer(LayoutBuilder scope, LayoutNode node, int x, int y) {
        place(scope, node, x, y);
    }

    public static void attachNode(LayoutBuilder scope, LayoutNode node, int x, int y) {
        place(scope, node, x, y);
    }
}
