package unnamed;

/** A consent request that has finished. Part of the consent stand-in: no form is ever required. */
public final class ConsentTask {

    public final boolean formRequired;

    public ConsentTask(boolean formRequired) {
        this.formRequired = formRequired;
    }
}
