package unnamed;

/** A value of a JSON object's entry; its toString is its JSON text. */
public abstract class JsonElementValue {
}
