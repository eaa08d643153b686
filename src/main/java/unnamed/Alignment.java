package unnamed;

/** Where a child sits inside its box, such as centred or centred at the start. */
public interface Alignment {
}
