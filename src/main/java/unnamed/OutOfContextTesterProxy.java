/*
 * Client binder proxy for the tester interface; reportTest writes a string and two ResultData
 * values into a parcel and sends them as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderProxy2 implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", (byte) 4);
    }

    @Override
    public final void reportTest(String str, ResultData resultData, ResultData resultData2) {
        Parcel obtainParcel = obtainParcel();
        // The parcel is written in a fixed order: the string first, then both ResultData values.
        obtainParcel.writeString(str);
        ParcelUtils.writeResultData(obtainParcel, resultData);
        ParcelUtils.writeResultData(obtainParcel, resultData2);
        transact(obtainParcel, 1);
    }
}
