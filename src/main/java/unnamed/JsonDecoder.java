package unnamed;

/** A decoder that reads JSON, which the JSON-only serializers require. */
public interface JsonDecoder extends Decoder {
}
