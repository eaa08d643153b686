package unnamed;

/** A modifier node that measures and places its content. */
public interface MeasuringNode {
    ViewInfo measure(LayoutScope scope, MinWidthTarget measurable, long constraints);
}
