package unnamed;

import android.content.DialogInterface;

/** A dialog's "yes" that runs the confirmed action held in target (holder for the home screen's own). */
public final class HomeController implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object holder;
    public final byte kind;

    public HomeController(Object target, byte kind) {
        this.target = target;
        this.holder = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
        dialog.dismiss();
    }
}
