package unnamed;

/** The focus owner as the compose view hands it out. */
public class ComposeViewFocusOwner extends FocusOwnerImpl {
}
