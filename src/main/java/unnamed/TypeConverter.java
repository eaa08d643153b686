package unnamed;

/** Turns a value of a binding's key class into its value class (TypeAdapterBinding). */
public interface TypeConverter {
}
