package unnamed;

/** Something that happened to a component (pressed, hovered, focused ...), as kept in its list of events. */
public interface Item {
}
