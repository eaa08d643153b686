package unnamed;

/** One of the entries a handler table holds (its second set). */
public interface TableEntry {
}
