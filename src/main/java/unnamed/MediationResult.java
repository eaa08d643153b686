package unnamed;

/** Ad SDK stand-in: the answer of a mediation request. */
public class MediationResult {
}
