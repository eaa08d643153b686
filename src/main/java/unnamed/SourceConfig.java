package unnamed;

/** The set-up of a media source: the spec of its channel and of its clock. */
public class SourceConfig {
    public Object channelSpec;
    public Object clockSpec;

    public SourceConfig options() {
        return this;
    }

    public Object channelSpec() {
        return channelSpec;
    }

    public Object clockSpec() {
        return clockSpec;
    }
}
