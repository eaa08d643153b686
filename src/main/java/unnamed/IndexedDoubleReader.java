/*
 * Evaluates to the argument at a fixed index; an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class IndexedDoubleReader implements DoubleArrayFunction {

  public final int index;

  public IndexedDoubleReader(final int index) {
    this.index = index;
  }

  @Override
  public double evaluate(final double[] args) {
    return args[index];
  }
}
