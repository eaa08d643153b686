package unnamed;

/** An annotation of a value, as a StringAnnotation is. */
public interface Annotation2 {
}
