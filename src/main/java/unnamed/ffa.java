package unnamed;

/** A nested message of ConfigMessage3; its generated code is not part of the program. */
public final class ffa extends BaseMessage {
}
