package unnamed;

/** A class as Kotlin sees it: the Java class behind it and its Kotlin names. */
public interface KotlinClass {
    Class getJClass();

    String getQualifiedName();

    String getSimpleName();
}
