package unnamed;

/** A message parser, under the name some generated messages give it. */
public interface t08 extends MessageParser {
}
