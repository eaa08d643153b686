/*
 * Binder stub for the module-install callbacks interface. It unpacks a Status plus a response
 * parcelable and passes both to ModuleInstallUtil.deliver with the stored task source. Codes 1 and
 * 2 deliver, each only for one variant value. Codes 3 and 4 read their data and then call
 * ThrowHelper.throwUnsupportedOperation, and any other code returns false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacksStub extends StubBase implements IInterface {
    public final byte variant;
    public final TaskSource callback;

    public ModuleInstallCallbacksStub(ModuleInstallClient callback, TaskSource taskSource, byte variant) {
        // Passes the interface descriptor to the base stub; transactions are matched against this
        // name.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", (byte) 0);
        this.variant = variant;
        this.callback = taskSource;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        TaskSource taskSource = this.callback;
        byte variant = this.variant;

        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                    // The Status is read before enforceNoDataAvail checks that no unread data
                    // remains in the parcel.
                    ParcelHelper.enforceNoDataAvail(data);

                    ThrowHelper.throwUnsupportedOperation();
                    return false;
                } else {
                    // Code 3 reads a Status followed by a ModuleAvailability, in that order,
                    // before the check.
                    Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                    ModuleAvailability response = (ModuleAvailability) ParcelHelper.readParcelable(data, ModuleAvailability.CREATOR);
                    ParcelHelper.enforceNoDataAvail(data);

                    ThrowHelper.throwUnsupportedOperation();
                    return false;
                }
            } else {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ModuleInstallResult response = (ModuleInstallResult) ParcelHelper.readParcelable(data, ModuleInstallResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);

                // Code 2 carries a ModuleInstallResult and is delivered only when variant is 1;
                // variant 0 or any other value throws UnsupportedOperationException.
                switch (variant) {
                    case 0:
                    default:
                        throw new UnsupportedOperationException();
                    case 1:
                        ModuleInstallUtil.deliver(status, response, taskSource);
                        return true;
                }
            }
        } else {
            Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            ModuleInstallRequest response = (ModuleInstallRequest) ParcelHelper.readParcelable(data, ModuleInstallRequest.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);

            // Code 1 carries a ModuleInstallRequest and is delivered only for variant 0; every
            // other variant throws.
            switch (variant) {
                case 0:
                    ModuleInstallUtil.deliver(status, response, taskSource);
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
