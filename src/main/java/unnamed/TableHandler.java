package unnamed;

/** One of the handlers a handler table holds (its first set). */
public interface TableHandler {
}
