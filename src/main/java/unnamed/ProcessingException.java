/*
 * Checked exception with no message or cause, built through its single no-argument constructor.
 */
package unnamed;

public final class ProcessingException extends Exception {
  public ProcessingException() {
  }
}
