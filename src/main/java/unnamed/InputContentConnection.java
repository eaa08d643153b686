/*
 * Wraps an InputConnection so that content committed by the input method, such as an image URI, is
 * turned into ClipData and offered to the target view through ContentCommitter.receiveContent. If
 * the view leaves any of it unhandled, or a needed URI permission can't be obtained, the call goes
 * to the wrapped connection with its original arguments.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputContentConnection
extends InputConnectionWrapper {
    public final ContentListener callback;

    public InputContentConnection(InputConnection inputConnection, ContentListener contentListener) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.callback = contentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int n3, Bundle bundle) {
        ContentInfoHolder contentInfoHolder = inputContentInfo == null ? null : new ContentInfoHolder(new ContentInfoWrapper(inputContentInfo, (byte)10), (byte)14);
        View inputTarget = (View)this.callback.target;
        Bundle extras;
        // Bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION: read permission must
        // be requested before the URI is used.
        if ((n3 & 1) != 0) {
            try {
                ((InputContentInfo)((ContentInfoWrapper)contentInfoHolder.impl).info).requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return super.commitContent(inputContentInfo, n3, bundle);
            }
            InputContentInfo permittedInfo = (InputContentInfo)((ContentInfoWrapper)contentInfoHolder.impl).info;
            // The caller's bundle is copied rather than changed, and the content info is added
            // under the extra key so the receiver can reach it.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
        } else {
            extras = bundle;
        }
        InputContentInfo contentInfo = (InputContentInfo)((ContentInfoWrapper)contentInfoHolder.impl).info;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ClipDataBuilder clipDataBuilder;
        // API 31 and later use the platform builder and older versions the legacy builder; both
        // receive the clip and source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            clipDataBuilder = new ApiClipDataBuilder(clipData, 2);
        } else {
            LegacyClipDataBuilder legacyClipDataBuilder = new LegacyClipDataBuilder();
            clipDataBuilder = legacyClipDataBuilder;
            legacyClipDataBuilder.clip = clipData;
            legacyClipDataBuilder.source = 2;
        }
        clipDataBuilder.setLinkUri(contentInfo.getLinkUri());
        clipDataBuilder.setExtras(extras);
        // A null result means the view consumed all the content, so true is returned; anything
        // left over sends the original arguments to the wrapped connection.
        if (ContentCommitter.receiveContent(inputTarget, clipDataBuilder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, n3, bundle);
    }
}
