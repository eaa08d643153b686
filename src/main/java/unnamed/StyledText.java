package unnamed;

/** Text with its styled ranges, as a field lays it out. */
public interface StyledText {
}
