/*
 * Content observer that sends change callbacks to one target object, chosen by a kind byte fixed
 * at construction. The target is cast to the type that kind expects, so a kind paired with the
 * wrong target fails with a ClassCastException. Kind 1 behaves the same in both callbacks: it
 * refreshes a TextClock's format and then its time.
 */
package unnamed;

import CustomTextClock.TextClock;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class ContentChangeObserver extends ContentObserver {
    public final Object target;
    public final byte kind;

    public ContentChangeObserver(Object target, Handler handler, byte kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 calls super first and then notifies the MainActivity. Kinds other than 0 and 1 only
     * reach the superclass.
     */
    @Override
    public void onChange(boolean selfChange) {
        byte tag = kind;
        Object holder = target;

        switch (tag) {
            case 0:
                super.onChange(selfChange);
                ((MainActivity) holder).handleContentChange();
                break;
            case 1:
                TextClock clock = (TextClock) holder;
                clock.updateFormat(true);
                clock.refreshTime();
                break;
            default:
                super.onChange(selfChange);
                break;
        }
    }

    /**
     * In this Uri-carrying overload, kind 2 pushes KotlinUnit.a into the ChangeSink. Kinds other
     * than 1 and 2 defer to the superclass.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        byte tag = kind;
        Object holder = target;
        switch (tag) {
            case 2:
                ChangeSink queue = (ChangeSink) holder;
                queue.send(KotlinUnit.a);
                break;
            case 1:
                TextClock clock = (TextClock) holder;
                clock.updateFormat(true);
                clock.refreshTime();
                break;
            default:
                super.onChange(selfChange, uri);
                break;
        }
    }
}
