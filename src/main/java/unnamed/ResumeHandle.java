package unnamed;

/** The continuation that a suspended animation call resumes. */
public interface ResumeHandle {
}
