package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A measured layout node, ready to be placed: its measured width and height, its position in
 * its parent packed as x in the high and y in the low 32 bits, and the alignment lines that it
 * reported while measured. isMeasuring and isPlacing mark the passes under way.
 */
public class LayoutNode {
    public int width;
    public int height;
    public long packedPosition;
    public LayoutNode parent;
    public boolean isMeasuring;
    public boolean isPlacing;
    public boolean layoutInvalid;
    public final Map<AlignmentLine, Integer> alignmentLines = new HashMap<>();

    public LayoutNode getParent() {
        return parent;
    }

    public long getPackedPosition() {
        return packedPosition;
    }

    /** The node that owns this node's alignment lines: the node itself. */
    public LayoutNode getAlignmentLinesOwner() {
        return this;
    }

    public Map<AlignmentLine, Integer> getAlignmentLines() {
        return alignmentLines;
    }

    /** The position of line in this node, or Integer.MIN_VALUE when the node does not report it. */
    public int queryAlignmentLine(AlignmentLine line) {
        Integer value = alignmentLines.get(line);
        return value == null ? Integer.MIN_VALUE : value;
    }

    /** Asks for the node to be laid out again. */
    public void invalidateLayout() {
        layoutInvalid = true;
    }
}
