package unnamed;

/** The model that a list's items are shown from. */
public class Model {
}
