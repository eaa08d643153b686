package unnamed;

import android.os.IInterface;

/** The ads SDK's remote interface of a reason to mute an ad: a gives its id, b its description. */
public interface IMuteThisAdReason extends IInterface {
    String a();

    String b();
}
