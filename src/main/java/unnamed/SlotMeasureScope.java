package unnamed;

import java.util.List;

/** A measure scope that composes the content of a slot on demand and gives its measurables. */
public interface SlotMeasureScope extends LayoutScope {
    List subcompose(BinaryFunction content, Object slotId);
}
