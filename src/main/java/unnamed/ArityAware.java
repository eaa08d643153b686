package unnamed;

/** A function value that says how many arguments it takes. */
public interface ArityAware {

    int getArity();
}
