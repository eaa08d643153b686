package unnamed;

/** Sends requests: prepare makes one ready, submit sends it. */
public interface RequestChannel {
    Object prepare(Object request);

    ap3 submit(Object prepared);
}
