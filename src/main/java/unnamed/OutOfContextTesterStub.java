package unnamed;

import android.os.IInterface;

/** The binder interface of the ads SDK's out-of-context tester. */
public interface OutOfContextTesterStub extends IInterface {
}
