/*
 * Binder stub that receives upload batches from a service. Transaction code 2 reads an
 * UploadBatches from the parcel and passes it to onUploadBatches. That method logs how many
 * batches arrived and stores them in the shared AtomicReference. It then wakes any thread waiting
 * on that reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesCallback {
    public final Owner owner;
    public final AtomicReference resultReference;

    public UploadBatchesCallbackStub(Owner owner2, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultReference = atomicReference;
        this.owner = owner2;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Any other transaction code is reported as unhandled by returning false.
        if (i != 2) {
            return false;
        }
        UploadBatches uploadBatches = (UploadBatches) ParcelHelper.readParcelable(parcel, UploadBatches.CREATOR);
        ParcelHelper.checkDataPosition(parcel);
        onUploadBatches(uploadBatches);
        return true;
    }

    @Override
    public final void onUploadBatches(UploadBatches uploadBatches) {
        AtomicReference atomicReference = this.resultReference;
        // The reference is set and notifyAll is called while holding its monitor, which notifyAll
        // requires. A waiting thread therefore wakes to find the value already stored.
        synchronized (atomicReference) {
            Diagnostics diagnostics = ((DataCollectionManager) this.owner.service).diagnostics;
            DataCollectionManager.requireInitialized(diagnostics);
            diagnostics.summary.log(uploadBatches.kind.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(uploadBatches);
            atomicReference.notifyAll();
        }
    }
}
