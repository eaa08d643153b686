package unnamed;

/** Something that says whether it is valid; a valid one has a job launched for it. */
public interface Validator {
    boolean isValid();
}
