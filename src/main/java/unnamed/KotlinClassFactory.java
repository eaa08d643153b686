package unnamed;

/** Makes the Kotlin view of a Java class. */
public final class KotlinClassFactory {
    private KotlinClassFactory() {
    }

    public static KotlinClass create(Class cls) {
        return new ClassReference(cls);
    }
}
