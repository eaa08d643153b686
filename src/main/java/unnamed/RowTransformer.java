package unnamed;

/** Turns a request into the button row that shows it. */
public interface RowTransformer {

    ButtonRow transform(RequestSpec spec);
}
