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
        // The recycle bin's "yes" (kind 1): the emptied bin's desktop icon shows empty (MultiTaskRunnable2 case 0).
        if (kind == 1) {
            ExecutorFactory.execute(new MultiTaskRunnable2(this, (byte) 0));
        }
        dialog.dismiss();
    }
}
