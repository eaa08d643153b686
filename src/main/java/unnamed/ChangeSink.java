package unnamed;

/** Takes the change notices that an observer sends; send gives what the taking gave back. */
public interface ChangeSink {
    Object send(Object notice);
}
