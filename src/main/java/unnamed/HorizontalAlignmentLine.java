package unnamed;

/**
 * An alignment line that runs horizontally, so its position is a y offset.
 */
public class HorizontalAlignmentLine extends AlignmentLine {
}
