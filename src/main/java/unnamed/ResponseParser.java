package unnamed;

/** Stand-in for the ads SDK's ad response parser; no response ever arrives to parse. */
public class ResponseParser {
}
