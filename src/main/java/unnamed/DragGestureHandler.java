package unnamed;

/** The callbacks of a drag gesture: as it starts, ends, is cancelled and moves, and the axis it keeps to. */
public final class DragGestureHandler {
    public final Object onDragStart;
    public final Object onDragEnd;
    public final Object onDragCancel;
    public final Object onDrag;
    public final Object orientation;

    public DragGestureHandler(Object onDragStart, Object onDragEnd, Object onDragCancel, Object onDrag, Object orientation) {
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.onDragCancel = onDragCancel;
        this.onDrag = onDrag;
        this.orientation = orientation;
    }
}
