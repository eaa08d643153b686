package unnamed;

/** The challenge service's answer to an accepted submission. */
public class SubmitResult {
}
