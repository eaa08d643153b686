package unnamed;

/** Gives a copy of a request row extended by a spec. */
public interface RowExtender {
    ButtonRow withExtra(RequestSpec spec);
}
