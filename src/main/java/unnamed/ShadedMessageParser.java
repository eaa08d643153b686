package unnamed;

/** A message parser, under the name some generated messages give it. */
public interface ShadedMessageParser extends MessageParser {
}
