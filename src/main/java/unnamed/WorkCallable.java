/*
 * Runs one of two jobs chosen by kind, with owner, data and context cast differently for each.
 * Kind 0 builds a ResultSettingTask from the Callable in data and the SettableResult in context
 * and returns what owner's E.submit gives for it. Any other kind fills the list in data from a
 * WorkTagQuery on the key in context, then returns clash.z().c for the same key.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final byte kind;
    public final Object owner;
    public final Object data;
    public final Object context;

    public WorkCallable(Object body, Object synthetic, Object error, byte message) {
        super();
        kind = message;
        owner = body;
        data = synthetic;
        context = error;
    }

    @Override
    public final Object call() {
        byte b = kind;
        switch (b) {
            case 0: {
                final ExecutorHolder gaming00 = (ExecutorHolder) owner;
                Callable disposable60 = (Callable) data;
                SettableResult controller100ftp = (SettableResult) context;
                return gaming00.E.submit(new ResultSettingTask(disposable60, controller100ftp, (byte) 26));
            }
            default: {
                final WorkProcessor gmailCom = (WorkProcessor) owner;
                final ArrayList castlesEye00 = (ArrayList) data;
                String queryKeyBoo = (String) context;
                final WorkDatabase clash = (WorkDatabase) gmailCom.workDatabase;
                final WorkTagDao colorPalette = clash.A();
                final WorkTagQuery issuePart00 = new WorkTagQuery(queryKeyBoo, (byte)15);
                // The caller's list is filled as a side effect before the second lookup, so the
                // caller gets those rows as well as the return value.
                castlesEye00.addAll((List) RoomQueryHelper.e(colorPalette.a, true, false, issuePart00));
                return clash.z().c(queryKeyBoo);
            }
        }
    }
}
