package unnamed;

/** A lazily computed value. */
public interface KotlinLazy {
    Object N();
}
