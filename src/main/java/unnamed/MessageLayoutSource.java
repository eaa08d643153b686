package unnamed;

/** Gives the layout of a message class, as its generated code describes it. */
public interface MessageLayoutSource {
    MessageLayout layoutFor(Class messageType);
}
