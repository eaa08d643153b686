/*
 * Page-change callback that runs in one of two modes chosen by its constructor: type 0 fans every
 * event out to a list of child callbacks, and type 1 drives a gallery controller. In type 1 only
 * onPageSelected acts, and scroll events are ignored. In fan-out mode, callers must not add or
 * remove callbacks while an event is being dispatched.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends PageChangeCallback {
    /**
     * Mode tag: 0 means target is an ArrayList of PageChangeCallback, and 1 means it is a
     * GalleryController.
     */
    public final byte type;
    public final Object target;

    public CallbackDispatcher(GalleryController dockController) {
        this.type = 1;
        this.target = dockController;
    }

    public CallbackDispatcher() {
        this.type = 0;
        // The child list starts empty with an initial capacity of 3.
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.type) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    // Size is read once before the loop, so the loop does not track changes to the
                    // list made during dispatch.
                    int size = arrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        ((PageChangeCallback) obj).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException raised during dispatch is rethrown as an
                    // IllegalStateException with an explanatory message.
                    ThrowHelper.throwIllegalState("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.type) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    int i3 = 0;
                    while (i3 < size) {
                        Object obj = arrayList.get(i3);
                        i3++;
                        ((PageChangeCallback) obj).onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    ThrowHelper.throwIllegalState("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // i2 is shared by the two branches, and only one of them runs per call, so each loop
        // starts it from zero.
        int i2 = 0;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) obj;
                    int size = arrayList.size();
                    while (i2 < size) {
                        Object obj2 = arrayList.get(i2);
                        i2++;
                        ((PageChangeCallback) obj2).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    ThrowHelper.throwIllegalState("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                // Gallery mode marks page i as current, then dims every container child except
                // index i; e.g. selecting page 2 of 4 leaves children 0, 1 and 3 at 0.3 alpha and
                // child 2 fully opaque.
                GalleryController dockController = (GalleryController) obj;
                dockController.setCurrent(i, true);
                ViewGroup container2 = dockController.container;
                while (i2 < container2.getChildCount()) {
                    container2.getChildAt(i2).setAlpha(i2 == i ? 1.0f : 0.3f);
                    i2++;
                }
                return;
        }
    }
}
