package unnamed;

/** The coordinates of the parent that the positions of a pointer event are given in. */
public class ParentCoordinates extends LayoutCoordinator {
}
