package unnamed;

/** Composable content: invoked with the composer and its changed flags. */
public interface ContentBlock extends BinaryFunction {
}
