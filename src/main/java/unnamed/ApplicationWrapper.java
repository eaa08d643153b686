package unnamed;

import android.app.Application;

/** Hands the application object to code that asks for it through a provider. */
public final class ApplicationWrapper {
    public final Application application;

    public ApplicationWrapper(Application application) {
        this.application = application;
    }
}
