package unnamed;

/** Parses messages of one generated message type; a message hands it out as its parser. */
public interface MessageParser {
}
