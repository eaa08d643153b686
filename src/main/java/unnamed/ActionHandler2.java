package unnamed;

public interface ActionHandler2
{
    Object handle(DualRef args, RequestContext router2, LoadParams logic) throws RetryException, ProcessingException2;

    void dispatch(DualRef args, RequestContext router2, LoadParams logic) throws ProcessingException2;
}
