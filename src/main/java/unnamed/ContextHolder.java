/*
 * Pairs a ServiceConfig with the Application's application context, read once in the constructor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final ServiceConfig services;

    public ContextHolder(Application application, ServiceConfig services) {
        this.services = services;
        this.context = application.getApplicationContext();
    }
}
