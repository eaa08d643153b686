package unnamed;

/** Ad SDK stand-in: a mediation response, with the manager that handles the returned ad. */
public class ResponseData extends MediationResult {
    public Object manager;
}
