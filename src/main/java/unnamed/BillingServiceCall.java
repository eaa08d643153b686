/*
 * Makes one call to a billing service as a Callable and returns a bundle for each path it takes.
 * It reads the client's service handle under the client's lock, then calls v4 with the API
 * version, the context's package name, sku, type and extras. A missing handle yields a bundle
 * built from code 107 and il9.j. A thrown exception yields one built from code 5 with details
 * attached.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
    public final f10 client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public BillingServiceCall(f10 client, int apiVersion, String sku, String type, h10 holder, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        f10 client = this.client;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String type = this.type;
        Bundle extras = this.extras;
        BaseBundle bundle;
        try {
            zc8 manager;
            // The handle is read under client.a and used after the lock is released, so the remote
            // call itself runs without holding the lock.
            synchronized (client.a) {
                manager = client.i;
            }
            if (manager == null) {
                bundle = x29.c(107, il9.j);
            } else {
                String packageName = client.g.getPackageName();
                bundle = ((gb8) manager).v4(apiVersion, packageName, sku, type, extras);
            }
        } catch (DeadObjectException e) {
            BillingResult result = il9.j;
            String details = yi9.a(e);
            bundle = x29.c(5, result);
            // The extra key is added only when yi9.a returns a non-null string for the exception.
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            BillingResult result = il9.h;
            String details = yi9.a(e);
            bundle = x29.c(5, result);
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return bundle;
    }
}
