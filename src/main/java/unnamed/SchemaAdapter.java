/*
 * Passes its ContinuationArg straight to the ContinuationBase2 constructor and adds nothing else.
 */
package unnamed;

public final class SchemaAdapter extends ContinuationBase2 {
  public SchemaAdapter(ContinuationArg argument) {
    super(argument);
  }
}
