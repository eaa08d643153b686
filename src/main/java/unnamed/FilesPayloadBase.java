package unnamed;

/** The files sent with a crash report, and the organisation they belong to. */
public abstract class FilesPayloadBase {
}
