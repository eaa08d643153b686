/*
 * A binder callback for the named prewarm service interface. onTransact reads a Bundle for
 * transaction code 1 and calls onPrewarmEnd, or for code 2 and calls onPrewarmStart. Other codes
 * return false. Both handlers pass the stored timestamp and tag, with "1" for end or "0" for
 * start, to host.report. They do so only while the prewarmReporting experiment flag is true, and
 * the flag is read on every call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class HsdpPrewarmCallback extends BinderStub implements PrewarmCallback {
    public final PrewarmReporter host;
    public final long timestamp;
    public final String tag;

    public HsdpPrewarmCallback(PrewarmReporter host, String tag, long timestamp) {
        super("com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback");
        this.tag = tag;
        this.timestamp = timestamp;
        this.host = host;
    }

    @Override
    public final void onPrewarmEnd(Bundle bundle) {
        if (((Boolean) Experiments.instance.flags.get(AdSettingKeys.prewarmReporting)).booleanValue()) {
            this.host.report(this.timestamp, bundle, this.tag, "1");
        }
    }

    @Override
    public final void onPrewarmStart(Bundle bundle) {
        if (((Boolean) Experiments.instance.flags.get(AdSettingKeys.prewarmReporting)).booleanValue()) {
            this.host.report(this.timestamp, bundle, this.tag, "0");
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            Bundle bundle = (Bundle) ParcelUtils.readTyped(parcel, Bundle.CREATOR);
            ParcelUtils.finishRead(parcel);
            onPrewarmEnd(bundle);
            return true;
        }
        if (i != 2) {
            return false;
        }
        Bundle bundle2 = (Bundle) ParcelUtils.readTyped(parcel, Bundle.CREATOR);
        ParcelUtils.finishRead(parcel);
        onPrewarmStart(bundle2);
        return true;
    }
}
