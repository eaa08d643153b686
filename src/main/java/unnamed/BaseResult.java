package unnamed;

/** A key: the parameters it was made with, its id when the output must carry one, and its output prefix. */
public abstract class BaseResult {
    public abstract FlagBase getResult();

    public abstract Integer getCode();

    public abstract CallbackSource getCallbackSource();
}
