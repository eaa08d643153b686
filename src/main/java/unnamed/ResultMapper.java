package unnamed;

/**
 * Maps the result of a step of an async chain (onEvent). UNWRAP passes a loaded entry on as it
 * is; kind 18 is the fallback when the chain failed, giving no result.
 */
public class ResultMapper {
    public static final ResultMapper UNWRAP = new ResultMapper((byte) 1);

    public final byte mapperKind;

    public ResultMapper() {
        this.mapperKind = 0;
    }

    public ResultMapper(byte kind) {
        this.mapperKind = kind;
    }

    public Object onEvent(Object input) {
        return mapperKind == 18 ? null : input;
    }
}
