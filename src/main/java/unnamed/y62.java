package unnamed;

/** The focus owner as the compose view hands it out. */
public class y62 extends a72 {
}
