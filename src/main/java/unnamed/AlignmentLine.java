package unnamed;

/**
 * A line that children report to their parent for aligning them, such as a text baseline.
 */
public abstract class AlignmentLine {
}
