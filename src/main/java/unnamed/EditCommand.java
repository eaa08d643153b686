package unnamed;

/**
 * One edit of a text field's state sent by the keyboard. A command writes apply or a (the same
 * call under two names); each hands on to the other.
 */
public interface EditCommand {
    default void apply(EditingState state) {
        a(state);
    }

    default void a(EditingState state) {
        apply(state);
    }
}
